/*
 * Holds the views of a rename dialog: an edit field and two image views. They are found by id once
 * at construction and passed to the superclass in its order (edit field, cancel, confirm). No
 * variables exist, so setVariable stores nothing and executeBindings only clears the dirty mark
 * that the constructor's invalidateAll sets.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class DialogRenameBindingImpl extends DialogRenameBinding {

  @Nullable
  public static final android.util.SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new android.util.SparseIntArray();
    viewIdIndexes.put(R.id.etDialogRename, 1);
    viewIdIndexes.put(R.id.ivDialogRenameCancel, 2);
    viewIdIndexes.put(R.id.ivDialogRenameRight, 3);
  }

  public DialogRenameBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at slot 0 plus the three ids listed above at 1 to 3.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  private DialogRenameBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(
        bindingComponent,
        root,
        0
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
    );
    ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, and again after each invalidateAll.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id and value, null included, is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
