/*
 * Single-view-type adapter for MidFileBean rows. Its one provider shows each song's file name
 * prefixed by the song's 1-based position in the list.
 */
package com.valtaza.piano.lib.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.midi.lib.model.MidFileBean;

import mydxx.wyys.kopsb.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PianoSongAdapter extends StkProviderMultiAdapter<MidFileBean> {

    public PianoSongAdapter() {
        // View type 1 must match the value that SongItemProvider.getItemViewType returns.
        super(1);
        addItemProvider(new SongItemProvider());
    }

    public class SongItemProvider extends com.chad.library.adapter.base.provider.BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_piano_song;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            MidFileBean item = (MidFileBean) data;
            // Example: the third row (adapter position 2) shows "3 、" followed by the file name.
            helper.setText(R.id.tvName, (helper.getAdapterPosition() + 1) + " 、" + item.getFileName());
        }
    }
}
