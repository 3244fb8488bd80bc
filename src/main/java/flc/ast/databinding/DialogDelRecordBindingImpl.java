/*
 * Builds the delete-record dialog binding from an inflated layout whose root is an
 * StkLinearLayout. The data binding library gathers the root and two id-mapped image views into a
 * three-slot array. The private constructor casts them and passes them to a parent that keeps no
 * field for them. It then records the binding on the root and marks it dirty, and a rebind only
 * resets that flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;

public class DialogDelRecordBindingImpl extends DialogDelRecordBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCancel, 1);
        sViewsWithIds.put(R.id.ivConfirm, 2);
    }

    public DialogDelRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root in slot 0 and the ids in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogDelRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both views are dropped by the parent, yet the casts still check that each mapped view is
        // an ImageView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only clears the dirty flag set by invalidateAll; no view is touched.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
