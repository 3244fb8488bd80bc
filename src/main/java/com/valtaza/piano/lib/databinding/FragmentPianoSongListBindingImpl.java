/*
 * Concrete binding for the song list layout. mapBindings gets a three-slot array and two tables.
 * The include table puts the no-data layout's binding in slot 1, and the id table puts rvSongList
 * in slot 2. The private constructor casts both into the parent's fields. The layout declares
 * nothing to bind, so rebinds only clear the dirty flag.
 */
package com.valtaza.piano.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

public class FragmentPianoSongListBindingImpl extends FragmentPianoSongListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included no-data layout is bound on its own; its binding goes to slot 1.
        sIncludes = new IncludedLayouts(3);
        // The first argument is the slot of the view holding the include, here the root. Slot 1
        // and the layout resource describe the included binding.
        sIncludes.setIncludes(0, new String[]{"layout_no_data"}, new int[]{1}, new int[]{R.layout.layout_no_data});
        // Slot 0 is the root; each view with an id has its own slot.
        sViewsWithIds = new SparseIntArray();
        // Slot 2 follows the include's slot 1.
        sViewsWithIds.put(R.id.rvSongList, 2);
    }

    public FragmentPianoSongListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentPianoSongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valtaza.common.res.databinding.LayoutNoDataBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // The cast above needs a FrameLayout root; any other root type in the layout fails there.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
