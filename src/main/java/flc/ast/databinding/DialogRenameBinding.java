package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type for the rename dialog binding: an edit text plus cancel and confirm image views.
 */
public abstract class DialogRenameBinding extends ViewDataBinding {

  /**
   * Instantiates a new dialog rename binding.
   *
   * @param bindingComponent the binding component
   * @param root the root
   * @param localFieldCount the local field count
   * @param etDialogRename the et dialog rename
   * @param ivDialogRenameCancel the cancel button
   * @param ivDialogRenameRight the confirm button
   */
  public DialogRenameBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      android.widget.EditText etDialogRename,
      android.widget.ImageView ivDialogRenameCancel,
      android.widget.ImageView ivDialogRenameRight) {
    // localFieldCount is handed to the base class, which sizes its observed-field tracking with
    // it.
    super(bindingComponent, root, localFieldCount);
  }
}
