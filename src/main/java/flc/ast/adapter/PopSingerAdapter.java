/*
 * Shows singers with two round images loaded from the same thumbnail URL, a name and a popularity
 * label. Alongside a single-span provider, one provider binds type 1 rows from StkResBean.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.RoundImageView;
import stark.common.bean.StkResBean;

public class PopSingerAdapter extends StkProviderMultiAdapter<StkResBean> {

    public PopSingerAdapter() {
        addItemProvider(new StkSingleSpanProvider<StkResBean>());
        addItemProvider(new SingerItemProvider());
    }

    public class SingerItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_popular_singers;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            StkResBean stkResBean = (StkResBean) item;
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((RoundImageView) helper.getView(R.id.ivPopSingImg));
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((RoundImageView) helper.getView(R.id.ivPopSingIcon));
            helper.setText(R.id.tvPopSingName, stkResBean.getName());
            // The popularity label is built from the id alone: id 123 gives 123 % 9 = 6 and 123 %
            // 99 = 24, shown as 6.24w, so the same id always shows the same text.
            int hotPrefix = stkResBean.getId() % 9;
            helper.setText(R.id.tvPopSingHot, hotPrefix + "." + stkResBean.getId() % 99 + "w");
        }
    }
}
