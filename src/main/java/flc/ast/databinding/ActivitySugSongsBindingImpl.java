/*
 * Builds the suggested-songs binding from an inflated layout whose root is an StkLinearLayout. The
 * data binding library fills a four-slot array with the root and three id-mapped views. The
 * private constructor casts the slots into the parent's fields, records the binding on the root
 * and marks it dirty. No variables are bound, so executeBindings only resets the dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class ActivitySugSongsBindingImpl extends ActivitySugSongsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSugBack, 1);
        sViewsWithIds.put(R.id.slSugSongs, 2);
        sViewsWithIds.put(R.id.srSugSongsList, 3);
    }

    public ActivitySugSongsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root in slot 0 plus the three ids mapped to slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySugSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and alphabetical parameter order coincide, so the casts run 1, 2, 3;
        // adding an id must keep both orders straight.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SmartRefreshLayout) bindings[2]
                , (StkRecycleView) bindings[3]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0, overwriting the all-ones value the field initializer left, and asks the base
     * class to schedule executeBindings.
     */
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
