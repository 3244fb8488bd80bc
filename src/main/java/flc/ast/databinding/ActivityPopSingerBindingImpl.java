/*
 * Binds the pop-singer layout to typed fields, with no data variables: a StkLinearLayout root
 * holding a back button, a refresh layout and a list. Its dirty flag only tracks whether a rebind
 * is pending.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;

public class ActivityPopSingerBindingImpl extends ActivityPopSingerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three ids take slots 1 to 3 and the root takes slot 0, which is why mapBindings gets
        // 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPopBack, 1);
        sViewsWithIds.put(R.id.slPop, 2);
        sViewsWithIds.put(R.id.srPopList, 3);
    }
    @NonNull
    private final StkLinearLayout mboundView0;

    public ActivityPopSingerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPopSingerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order agree, so bindings[1] to bindings[3] are passed in
        // sequence; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (stark.common.basic.view.container.StkRecycleView) bindings[3]
            );
        this.mboundView0 = (StkLinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, replacing its all-ones initial value, and requests a rebind.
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
        // Clears the flag under the lock; there are no expressions to evaluate, so clearing it is
        // the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
