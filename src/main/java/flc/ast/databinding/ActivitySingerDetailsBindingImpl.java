/*
 * Builds the singer-details binding from an inflated layout whose root is an StkLinearLayout. The
 * library first gathers the root and four id-mapped views into a five-slot array. The private
 * constructor casts the slots into the parent's fields, records the binding on the root and marks
 * it dirty. Nothing is bound to layout variables, so a rebind only resets the dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public class ActivitySingerDetailsBindingImpl extends ActivitySingerDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSingDesBack, 1);
        sViewsWithIds.put(R.id.ivSingDesShave, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.myWebView, 4);
    }

    public ActivitySingerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySingerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container at slot 3 goes first because the parent takes its views in alphabetical
        // order of their names, not in slot order.
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (WebView) bindings[4]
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

    /**
     * Returns true for any id and value and stores nothing, as this binding has no field that
     * could receive a variable.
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

    /**
     * Only clears the dirty flag, so after a scheduled rebind hasPendingBindings returns false
     * until invalidateAll runs again.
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
