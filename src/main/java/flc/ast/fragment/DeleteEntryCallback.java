/*
 * Handles the delete item of a record's popup menu: it closes the menu and opens a delete
 * confirmation dialog. On confirm it deletes the audio file at the stored list position and
 * reloads the fragment's list. The fragment, menu and position are captured when the menu opens.
 */
package flc.ast.fragment;

import flc.ast.dialog.DelRecordDialog;
import flc.ast.dialog.EditDialog;

import com.blankj.utilcode.util.FileUtils;

public class DeleteEntryCallback implements EditDialog.DelPathCallback {
    public final MusicEditorFragment fragment;

    @Override
    public void DelPathCallback() {
        // The menu is closed first so only the confirmation dialog is visible.
        dialog.dismiss();
        DelRecordDialog dial = new DelRecordDialog(fragment.mContext);
        dial.setDelAll(new DelRecordDialog.DelAllCallback() {
            @Override
            public void DelAllCallback() {
                // Delete the selected record file and reload the list
                dial.dismiss();
                // The adapter is read at confirm time using the position captured when the menu
                // opened. The path therefore comes from the list as it is at that moment.
                FileUtils.delete(fragment.recordAdapter.getItem(position).getAudioPath());
                // Reloading from disk drops the deleted file and switches to the empty view if it
                // was the last one.
                fragment.getRecord();
            }
        });
        dial.show();
    }

    public final EditDialog dialog;
    public final int position;

    public DeleteEntryCallback(MusicEditorFragment fragment, EditDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }
}
