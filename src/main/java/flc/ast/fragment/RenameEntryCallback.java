package flc.ast.fragment;

import flc.ast.dialog.EditDialog;
import flc.ast.dialog.RenameDialog;

/**
 * Rename action from the edit popup. It closes the popup and opens a RenameDialog wired to
 * RenameConfirmCallback.
 */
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
        dialog.dismiss();
        // This local shadows the dialog field. The field is the already dismissed popup, and this
        // one is the rename dialog.
        RenameDialog dialog = new RenameDialog(fragment.mContext);
        dialog.setReNameConfirm(new RenameConfirmCallback(this, dialog));
        dialog.show();
    }
}
