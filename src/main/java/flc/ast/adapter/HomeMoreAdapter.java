/*
 * Binds resource entries that have a thumbnail, a name and a description into a provider-based
 * list. It registers a StkSingleSpanProvider and an item provider whose view type is 1. Unless the
 * public hideRank flag is set, the rows at adapter positions 0, 1 and 2 show a rank badge image.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class HomeMoreAdapter extends StkProviderMultiAdapter<StkResBean> {

    public boolean hideRank = false;

    public HomeMoreAdapter() {
        addItemProvider(new StkSingleSpanProvider(95));
        addItemProvider(new HomeMoreItemProvider());
    }


    public class HomeMoreItemProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_more;
        }

        /**
         * The badge is explicitly hidden in every other case, because recycled views may still
         * show a badge from an earlier top-three row.
         */
        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean stkResBean) {
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivHomeMoreItemImg));
            baseViewHolder.setText(R.id.tvHomeMoreItemName, stkResBean.getName());
            baseViewHolder.setText(R.id.tvHomeMoreItemDesc, stkResBean.getDesc());
            // The position is read at bind time, so an item's badge follows its current place in
            // the list. The first three positions get aicon_bang1, aicon_bang2 and aicon_bang3 in
            // that order.
            if (!hideRank) {
                if (baseViewHolder.getAdapterPosition() == 0) {
                    baseViewHolder.getView(R.id.ivHomeMoreItemRank).setVisibility(View.VISIBLE);
                    baseViewHolder.setImageResource(R.id.ivHomeMoreItemRank, R.drawable.aicon_bang1);
                } else if (baseViewHolder.getAdapterPosition() == 1) {
                    baseViewHolder.getView(R.id.ivHomeMoreItemRank).setVisibility(View.VISIBLE);
                    baseViewHolder.setImageResource(R.id.ivHomeMoreItemRank, R.drawable.aicon_bang2);
                } else if (baseViewHolder.getAdapterPosition() == 2) {
                    baseViewHolder.getView(R.id.ivHomeMoreItemRank).setVisibility(View.VISIBLE);
                    baseViewHolder.setImageResource(R.id.ivHomeMoreItemRank, R.drawable.aicon_bang3);
                } else {
                    baseViewHolder.getView(R.id.ivHomeMoreItemRank).setVisibility(View.GONE);
                }
            } else {
                baseViewHolder.getView(R.id.ivHomeMoreItemRank).setVisibility(View.GONE);
            }
        }
    }
}
