/*
 * Connects the select-material screen layout to typed view references. The public constructor has
 * the data binding library collect the views of the inflated tree into an array by id. The private
 * constructor then casts each slot into the parent's fields, tags the root and queues a first
 * rebind. No layout variables or observed fields are bound, so the dirty flag is the only state
 * and a rebind only clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class ActivitySelectMaterialBindingImpl extends ActivitySelectMaterialBinding {

    /**
     * Slot 0 of the bindings array is kept for the root view, so the mapped ids take slots 1 to 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSelBack, 1);
        sViewsWithIds.put(R.id.etSearchKey, 2);
        sViewsWithIds.put(R.id.ivClearKey, 3);
        sViewsWithIds.put(R.id.NoList, 4);
        sViewsWithIds.put(R.id.srSelMaterList, 5);
    }

    public ActivitySelectMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root plus the five mapped ids; null means the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySelectMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in alphabetical order of the id names, not slot order, so slot 4
        // (NoList, uppercase first) leads; a view of another type at an id fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (StkRecycleView) bindings[5]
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
