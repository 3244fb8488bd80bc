/*
 * Renders song-category chips whose look depends on a selected flag held on each MySongKindBean.
 * Nothing here changes that flag, so the owner of the data must update it and refresh the adapter
 * for the highlight to move.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MySongKindBean;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SongKindAdapter extends StkProviderMultiAdapter<MySongKindBean> {
    public SongKindAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(40));
        addItemProvider(new SongKindItemProvider());
    }

    /**
     * Tied to the enclosing adapter as an inner class; it handles items whose view type is 1.
     */
    public class SongKindItemProvider extends BaseItemProvider {
        @Override
        public int getLayoutId() {
            return R.layout.item_song_kind;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MySongKindBean mySongKindBean = (MySongKindBean) item;
            helper.setText(R.id.tvSongKindItemText, mySongKindBean.getName());
            // Both branches set the text color and the background together. Because recycled views
            // keep their last styling, setting only one of the two would leave stale colors on
            // reused rows.
            if (mySongKindBean.selected) {
                helper.setTextColor(R.id.tvSongKindItemText, Color.WHITE);
                helper.setBackgroundResource(R.id.tvSongKindItemText, R.drawable.shape_song_kind_item_bg2);
            } else {
                helper.setTextColor(R.id.tvSongKindItemText, Color.BLACK);
                helper.setBackgroundResource(R.id.tvSongKindItemText, R.drawable.shape_song_kind_item_bg1);
            }
        }
    }
}
