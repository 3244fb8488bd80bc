/*
 * Collects seventeen views of a scrolling screen by id in a single mapBindings pass: six
 * ImageViews, six StkRelativeLayouts and five StkLinearLayouts, all below a StkNestedScrollView
 * root. They are handed to the superclass constructor in its parameter order, which differs from
 * slot order. Nothing is bound afterwards: invalidateAll raises a dirty mark and executeBindings
 * clears it, which is all hasPendingBindings reports.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class FragmentMusicVideoBindingImpl extends FragmentMusicVideoBinding {

  @Nullable
  public static final android.util.SparseIntArray viewIdIndexes;

  static {
    // Slots 1 to 17 follow the listing order. The five tv entries take 1 to 5, and then each sr
    // entry is followed by its Play entry, e.g. srLivelySummer 6 and Play1 7.
    viewIdIndexes = new android.util.SparseIntArray();
    viewIdIndexes.put(R.id.tvGradient, 1);
    viewIdIndexes.put(R.id.tvUpDown, 2);
    viewIdIndexes.put(R.id.tvWindow, 3);
    viewIdIndexes.put(R.id.tvStackUp, 4);
    viewIdIndexes.put(R.id.tvLeftRight, 5);
    viewIdIndexes.put(R.id.srLivelySummer, 6);
    viewIdIndexes.put(R.id.Play1, 7);
    viewIdIndexes.put(R.id.srLyricalRomance, 8);
    viewIdIndexes.put(R.id.Play2, 9);
    viewIdIndexes.put(R.id.srQuietGentle, 10);
    viewIdIndexes.put(R.id.Play3, 11);
    viewIdIndexes.put(R.id.srJoyfulBright, 12);
    viewIdIndexes.put(R.id.Play4, 13);
    viewIdIndexes.put(R.id.srSaxophone, 14);
    viewIdIndexes.put(R.id.Play5, 15);
    viewIdIndexes.put(R.id.srDynamicRhythm, 16);
    viewIdIndexes.put(R.id.Play6, 17);
  }

  public FragmentMusicVideoBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: the 17 ids plus the root at slot 0; adding an id with a new slot also requires
    // raising this count.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 18, null, viewIdIndexes));
  }

  private FragmentMusicVideoBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // ImageViews come first as the odd slots 7 to 17, then StkRelativeLayouts in slot order 16,
    // 12, 6, 8, 10, 14, then StkLinearLayouts 1, 5, 4, 2, 3. A wrong type at any slot fails its
    // cast during construction.
    super(
        bindingComponent,
        root,
        0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (stark.common.basic.view.container.StkRelativeLayout) bindings[16]
        , (stark.common.basic.view.container.StkRelativeLayout) bindings[12]
        , (stark.common.basic.view.container.StkRelativeLayout) bindings[6]
        , (stark.common.basic.view.container.StkRelativeLayout) bindings[8]
        , (stark.common.basic.view.container.StkRelativeLayout) bindings[10]
        , (stark.common.basic.view.container.StkRelativeLayout) bindings[14]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[1]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[5]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[4]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[2]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[3]
    );
    ((stark.common.basic.view.container.StkNestedScrollView) bindings[0]).setTag(null);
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
    // Accepts any id without storing a value.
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
