/*
 * Handles the rename item of a record's popup menu by closing the menu and opening a rename
 * dialog. The confirm action goes to RenameConfirmCallback, which receives this object and the
 * rename dialog.
 */
package flc.ast.fragment;

import flc.ast.dialog.EditDialog;
import flc.ast.dialog.RenameDialog;

public class RenameEntryCallback implements EditDialog.RenamePathCallback {
    public final EditDialog dialog;
    public final MusicEditorFragment fragment;
    public final int position;

    public RenameEntryCallback(MusicEditorFragment fragment, EditDialog dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void RenamePathCallback() {
        // The menu is closed first so only the rename dialog remains on screen.
        dialog.dismiss();
        RenameDialog renameDialog = new RenameDialog(fragment.mContext);
        // Passing this gives the confirm handler the fragment, menu and list position through the
        // public final fields.
        renameDialog.setReNameConfirm(new RenameConfirmCallback(this, renameDialog));
        renameDialog.show();
    }
}
