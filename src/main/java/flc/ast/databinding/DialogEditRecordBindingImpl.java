/*
 * Binds a three-view dialog layout that declares no variables or expressions. The public
 * constructor walks the inflated tree once with mapBindings. That walk puts each view listed in
 * the static id table into a fixed array slot, and the private constructor hands those slots on.
 * The constructor's call to invalidateAll marks the binding dirty, and executeBindings only clears
 * that mark.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

public class DialogEditRecordBindingImpl extends DialogEditRecordBinding  {

    @Nullable
    public static final android.util.SparseIntArray viewIdIndexes;
    static {
        // Slot 0 is the root, so ids start at 1; the array size of 4 passed below is these three
        // views plus the root.
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.tvRename, 1);
        viewIdIndexes.put(R.id.tvShave, 2);
        viewIdIndexes.put(R.id.tvDelete, 3);
    }

    public DialogEditRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
    }
    private DialogEditRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and only executeBindings sets it back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
