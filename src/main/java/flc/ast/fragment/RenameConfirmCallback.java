package flc.ast.fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.dialog.RenameDialog;

import mydxx.wyys.kopsb.R;

/**
 * Confirm in the rename dialog: renames the chosen record (its extension kept) and reloads the
 * list. An empty name, or one another file in the folder has, keeps the dialog open with a tip.
 */
public class RenameConfirmCallback implements RenameDialog.ReNameConfirmCallback {
    public final RenameEntryCallback entry;
    public final RenameDialog dialog;

    public RenameConfirmCallback(RenameEntryCallback entry, RenameDialog dialog) {
        this.entry = entry;
        this.dialog = dialog;
    }

    @Override
    public void ReNameConfirmCallback(String name) {
        // The dialog trims the text, so input of only spaces also ends here.
        if (name.isEmpty()) {
            ToastUtils.showShort(R.string.editor_input_name);
            return;
        }
        String path = entry.fragment.recordAdapter.getItem(entry.position).getAudioPath();
        // The old extension is kept: "take.wav" renamed to "Song" becomes "Song.wav". A file with
        // no extension gets the bare name.
        String extension = FileUtils.getFileExtension(path);
        if (!FileUtils.rename(path, extension.isEmpty() ? name : name + "." + extension)) {
            ToastUtils.showShort(R.string.editor_rename_fail);
            return;
        }
        // Dismiss only after the rename succeeded, so a failure leaves the typed name to edit.
        dialog.dismiss();
        entry.fragment.getRecord();
    }
}
