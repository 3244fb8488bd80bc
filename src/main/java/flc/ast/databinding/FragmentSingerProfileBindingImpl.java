/*
 * Gathers thirteen views of a StkNestedScrollView screen in one mapBindings pass. These are five
 * StkLinearLayouts, each with a TextView listed right after it in the id table, plus one more
 * TextView, a SmartRefreshLayout and a StkRecycleView. The superclass receives them in its own
 * parameter order. With no variables or expressions, binding consists of a dirty mark set by
 * invalidateAll and cleared by executeBindings.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class FragmentSingerProfileBindingImpl extends FragmentSingerProfileBinding {

  @Nullable
  public static final android.util.SparseIntArray viewIdIndexes;

  static {
    // Containers take the odd slots 1 to 9, and each TextView takes the even slot after its
    // container, e.g. Chinese 1 and tvChinese 2. Slots 11 to 13 hold the remaining three views.
    viewIdIndexes = new android.util.SparseIntArray();
    viewIdIndexes.put(R.id.Chinese, 1);
    viewIdIndexes.put(R.id.tvChinese, 2);
    viewIdIndexes.put(R.id.EuropeAmerica, 3);
    viewIdIndexes.put(R.id.tvEuropeAmerica, 4);
    viewIdIndexes.put(R.id.Japan, 5);
    viewIdIndexes.put(R.id.tvJapan, 6);
    viewIdIndexes.put(R.id.korea, 7);
    viewIdIndexes.put(R.id.tvKorea, 8);
    viewIdIndexes.put(R.id.Other, 9);
    viewIdIndexes.put(R.id.tvOther, 10);
    viewIdIndexes.put(R.id.tvSingLookMore, 11);
    viewIdIndexes.put(R.id.slPopSinger, 12);
    viewIdIndexes.put(R.id.srPopSingerList, 13);
  }

  public FragmentSingerProfileBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 14, null, viewIdIndexes));
  }

  private FragmentSingerProfileBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Containers go in slot order 1, 3, 5, 9, 7, so the slot 9 entry comes before slot 7. Then
    // come slots 12 and 13, then the TextViews at slots 2, 4, 6, 8, 10 and 11.
    super(
        bindingComponent,
        root,
        0
        , (stark.common.basic.view.container.StkLinearLayout) bindings[1]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[3]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[5]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[9]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[7]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
        , (stark.common.basic.view.container.StkRecycleView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
    );
    ((stark.common.basic.view.container.StkNestedScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set to 1 rather than cleared, so hasPendingBindings reports true until the requested
      // rebind runs executeBindings.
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
