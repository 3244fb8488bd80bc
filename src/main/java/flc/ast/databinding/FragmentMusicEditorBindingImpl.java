/*
 * Wraps a screen's views: four StkLinearLayout entries, a LinearLayout, a StkRecycleView and a
 * TextView. Each is located once by id through mapBindings and stored in a final field of the
 * superclass. There are no variables or observable fields, so binding work reduces to setting and
 * clearing a dirty mark.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class FragmentMusicEditorBindingImpl extends FragmentMusicEditorBinding {

  @Nullable
  public static final android.util.SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new android.util.SparseIntArray();
    viewIdIndexes.put(R.id.OneSynthesis, 1);
    viewIdIndexes.put(R.id.FreeCutting, 2);
    viewIdIndexes.put(R.id.TransferSpeed, 3);
    viewIdIndexes.put(R.id.VoiceChange, 4);
    viewIdIndexes.put(R.id.tvClearEmpty, 5);
    viewIdIndexes.put(R.id.NoList, 6);
    viewIdIndexes.put(R.id.srMyRecordsList, 7);
  }

  public FragmentMusicEditorBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at 0 and the seven ids above at 1 to 7.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
  }

  private FragmentMusicEditorBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // The slots go in the superclass's parameter order, not slot order. FreeCutting is slot 2,
    // NoList slot 6 and OneSynthesis slot 1, so the index list reads 2, 6, 1, 3, 4, 7, 5. Each
    // cast must match the view's type in the layout or construction throws ClassCastException.
    super(
        bindingComponent,
        root,
        0
        , (stark.common.basic.view.container.StkLinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[1]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[3]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[4]
        , (stark.common.basic.view.container.StkRecycleView) bindings[7]
        , (android.widget.TextView) bindings[5]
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
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
