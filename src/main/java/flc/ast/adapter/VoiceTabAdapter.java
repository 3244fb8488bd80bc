/*
 * Draws a row of voice tabs. Each tab's text color, icon and background switch between two fixed
 * styles according to its VoiceTabBean's selected flag.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.VoiceTabBean;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VoiceTabAdapter extends StkProviderMultiAdapter<VoiceTabBean> {
    public VoiceTabAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new VoiceTabProvider());
    }

    public class VoiceTabProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tab_voice;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            VoiceTabBean item = (VoiceTabBean) data;
            helper.setText(R.id.tvTabName,item.name);
            // selected is a Boolean and is unboxed here, so it must not be null. Every property is
            // set in both branches, so a recycled holder never keeps the other state's color, icon
            // or background.
            if (item.selected){
                // Selected tabs use dark text on the shape_00ffbe_8 background; unselected tabs
                // use white text on shape_292d30_8.
                helper.setTextColor(R.id.tvTabName, Color.parseColor("#111111"));
                helper.setImageResource(R.id.ivTabImg,R.drawable.shengyin1);
                helper.setBackgroundResource(R.id.sllTabAll,R.drawable.shape_00ffbe_8);
            }else {
                helper.setTextColor(R.id.tvTabName, Color.parseColor("#FFFFFF"));
                helper.setImageResource(R.id.ivTabImg,R.drawable.shengyin2);
                helper.setBackgroundResource(R.id.sllTabAll,R.drawable.shape_292d30_8);
            }
        }
    }
}
