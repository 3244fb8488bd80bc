/*
 * Maps a screen whose root is a StkNestedScrollView: a SmartRefreshLayout, two StkRecycleView
 * lists and a TextView. They are fetched once by id and passed to the superclass's final fields.
 * The binding has no variables, so its only state is the dirty mark that invalidateAll sets and
 * executeBindings clears.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class FragmentMusicSugBindingImpl extends FragmentMusicSugBinding {

  @Nullable
  public static final android.util.SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new android.util.SparseIntArray();
    viewIdIndexes.put(R.id.srSongList, 1);
    viewIdIndexes.put(R.id.tvSongLookMore, 2);
    viewIdIndexes.put(R.id.slPopSongs, 3);
    viewIdIndexes.put(R.id.srPopSongsList, 4);
  }

  public FragmentMusicSugBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: slot 0 for the root and 1 to 4 for the ids listed above.
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  private FragmentMusicSugBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Order follows the superclass parameters: slPopSongs (slot 3), srPopSongsList (4), srSongList
    // (1), tvSongLookMore (2).
    super(
        bindingComponent,
        root,
        0
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
        , (stark.common.basic.view.container.StkRecycleView) bindings[4]
        , (stark.common.basic.view.container.StkRecycleView) bindings[1]
        , (android.widget.TextView) bindings[2]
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
    // Returns true for any id; the value is not stored anywhere.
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
