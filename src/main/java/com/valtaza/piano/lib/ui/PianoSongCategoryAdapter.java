/*
 * List of category names where one row is drawn as selected. selectedPosition is set from outside
 * by the owning screen, and -1 means no row is highlighted. Each bind compares the row's adapter
 * position against it and sets the row's selected state, which the layout can style.
 */
package com.valtaza.piano.lib.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mydxx.wyys.kopsb.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PianoSongCategoryAdapter extends StkProviderMultiAdapter<String> {

    /**
     * Written directly by PianoSongListActivity, which calls notifyDataSetChanged after each
     * change so rows rebind.
     */
    public int selectedPosition = -1;

    public PianoSongCategoryAdapter() {
        super(1);
        addItemProvider(new CategoryItemProvider());
    }

    public class CategoryItemProvider extends com.chad.library.adapter.base.provider.BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_piano_song_category;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object data) {
            int position = helper.getAdapterPosition();
            String str = (String) data;
            // Exactly one row matches while the value is inside 0 to itemCount-1; at -1 none does.
            helper.itemView.setSelected(position == selectedPosition);
            TextView tvName = helper.getView(R.id.tvName);
            tvName.setText(str);
        }
    }
}
