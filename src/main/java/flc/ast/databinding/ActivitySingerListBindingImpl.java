/*
 * Builds the singer-list binding from an inflated layout whose root is an StkLinearLayout. The
 * data binding library gathers the root plus four id-mapped views into a five-slot array. The
 * private constructor casts the slots into the parent's fields, records the binding on the root
 * and marks it dirty. No variables or observed fields exist, so executeBindings only resets the
 * dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;

public class ActivitySingerListBindingImpl extends ActivitySingerListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSingerBack, 1);
        sViewsWithIds.put(R.id.tvSingerType, 2);
        sViewsWithIds.put(R.id.slSinger, 3);
        sViewsWithIds.put(R.id.srSingerList, 4);
    }

    public ActivitySingerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySingerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order rather than slot order: slots 1,
        // 3, 4, then 2, with tvSingerType last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SmartRefreshLayout) bindings[3]
                , (StkRecycleView) bindings[4]
                , (TextView) bindings[2]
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

    /**
     * Returns true from construction until the first executeBindings, because invalidateAll in the
     * constructor leaves bit 0 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value by returning true without storing anything; no layout variable is
     * bound here.
     */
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
