/*
 * Adapter for the recordings list, with a single item provider. Each row shows the file's name,
 * its last-modified time down to the second, and a play or stop icon. The stop icon appears only
 * on the row whose File is the same object as selectedFile while playing is true. Callers set both
 * fields and refresh the list themselves.
 */
package com.valtaza.piano.lib.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.TimeUtil;

public class PianoRecFileAdapter extends StkProviderMultiAdapter<File> {

    /**
     * This is compared by reference in convert, so it must be the very File instance held in the
     * list, not an equal copy.
     */
    public File selectedFile;
    public boolean playing = false;

    public PianoRecFileAdapter() {
        super(1);
        addItemProvider(new PianoRecFileProvider());
    }

    public class PianoRecFileProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_piano_rec_list;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, Object obj) {
            File item = (File) obj;
            holder.setText(R.id.tvFileName, FileUtils.getFileName(item));
            holder.setText(R.id.tvTime, TimeUtil.timeByPattern(item.lastModified(), "yyyy-MM-dd HH:mm:ss"));
            // Every row other than the selected one shows the play icon. The selected row also
            // shows play once playing is false.
            holder.setImageResource(R.id.ivPlayStop,
                    selectedFile == item && playing
                            ? R.drawable.ic_piano_rec_stop
                            : R.drawable.ic_piano_rec_play);
        }
    }
}
