/*
 * Lists files, typically recordings, showing each file's name, its last-modified time formatted as
 * yyyy/MM/dd HH:mm:ss and a play-state icon. The owner drives the display through three public
 * fields: compact hides the decorative side views, and playing together with playingFile picks
 * which row shows the playing icon. Changing these fields does not refresh existing rows by
 * itself, so rows reflect them only when they are bound again.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PianoRecordAdapter extends StkProviderMultiAdapter<File> {

    public boolean compact = false;
    /**
     * Must be true and playingFile must be set for any row to show aicon_zt; every other row gets
     * aicon_bf.
     */
    public boolean playing = false;
    public File playingFile;

    public PianoRecordAdapter() {
        addItemProvider(new StkSingleSpanProvider(85));
        addItemProvider(new PianoRecordItemProvider());
    }

    public class PianoRecordItemProvider extends BaseItemProvider<File> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_piano_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, File fileItem) {
            baseViewHolder.setText(R.id.tvPianoRecordItemName, FileUtils.getFileName(fileItem));
            // A new formatter is built on each bind, and the device's default locale and time zone
            // apply to the shown time.
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            String time = format.format(new Date(fileItem.lastModified()));
            baseViewHolder.setText(R.id.tvPianoRecordItemDate, time);
            // Compared by path, so a list reloaded with new File objects still marks the playing
            // row.
            baseViewHolder.setImageResource(R.id.ivPianoRecordItemPlay, fileItem.equals(playingFile) && playing ? R.drawable.aicon_zt : R.drawable.aicon_bf);
            // Compact mode hides only the top, left and right views, and leaves
            // tvPianoRecordItemBottom as it is. Non-compact mode makes all four visible.
            if (compact) {
                baseViewHolder.getView(R.id.tvPianoRecordItemTop).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tvPianoRecordItemLeft).setVisibility(View.GONE);
                baseViewHolder.getView(R.id.tvPianoRecordItemRight).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.tvPianoRecordItemTop).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tvPianoRecordItemLeft).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tvPianoRecordItemRight).setVisibility(View.VISIBLE);
                baseViewHolder.getView(R.id.tvPianoRecordItemBottom).setVisibility(View.VISIBLE);
            }
        }
    }
}
