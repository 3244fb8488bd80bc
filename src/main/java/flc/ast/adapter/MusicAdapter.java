/*
 * Shows music choices as rows of an image and a label, with a highlight shape behind the selected
 * one. Alongside a single-span provider, one provider binds type 1 rows from MusicItem fields.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MusicItem;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MusicAdapter extends StkProviderMultiAdapter<MusicItem> {

    public MusicAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new MusicItemProvider());
    }

    public class MusicItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_music;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            MusicItem musicItem = (MusicItem) item;
            helper.setImageResource(R.id.ivMusic1Img, musicItem.imageRes);
            helper.setText(R.id.ivMusicWz, musicItem.text);
            boolean isSelected = musicItem.selected;
            View llMusic = helper.getView(R.id.llMusic);
            // Each bind either sets or clears the background, so a recycled row never keeps
            // another item's highlight; a change to selected shows only after that row is
            // notified.
            if (isSelected) {
                llMusic.setBackgroundResource(R.drawable.shape_00ffbe_bk33);
            } else {
                llMusic.setBackground(null);
            }
        }
    }
}
