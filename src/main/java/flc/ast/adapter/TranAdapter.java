/*
 * Lists transition choices as images and gives the selected TranItem a bordered background; the
 * item's selected flag sets or clears that highlight on every bind.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import flc.ast.bean.TranItem;

public class TranAdapter extends StkProviderMultiAdapter<TranItem> {
    public TranAdapter() {
        // The single-span provider is given 90 here, while the other adapters use the no-argument
        // constructor.
        addItemProvider(new StkSingleSpanProvider(90));
        addItemProvider(new TranProvider());
    }

    public class TranProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tran;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            TranItem item = (TranItem) data;
            helper.setImageResource(R.id.ivTranImg,item.imageRes);
            boolean flag = item.selected;
            View itemView = helper.getView(R.id.llTran);
            // Both branches set the background, so a recycled view that showed a selected item
            // loses its highlight when bound to an unselected one.
            if (flag){
                itemView.setBackgroundResource(R.drawable.shape_00ffbe_bk33);
            }else {
                itemView.setBackground(null);
            }
        }
    }
}
