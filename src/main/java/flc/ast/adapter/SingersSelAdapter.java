/*
 * Binds StkResBean items for singer selection: Glide loads each thumbnail URL into a rounded
 * image, and the item's name is shown beside it.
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

public class SingersSelAdapter extends StkProviderMultiAdapter<StkResBean> {
    public SingersSelAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new SelSingerProvider());
    }

    public class SelSingerProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_singers;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            // The cast assumes every item reaching this provider is an StkResBean, as the
            // adapter's type parameter declares.
            StkResBean item = (StkResBean) data;
            // Glide is tied to the provider's context, and into() replaces any request still
            // pending on the recycled view.
            Glide.with(getContext()).load(item.getThumbUrl()).into((RoundImageView) helper.getView(R.id.ivSingImg));
            helper.setText(R.id.tvSingName,item.getName());
        }
    }
}
