/*
 * Binds the free-cut audio screen's layout to typed view fields, with no data variables.
 * mapBindings collects the root and twelve id-tagged views into slots, and the private constructor
 * hands them to the superclass. The dirty flag only tracks whether a rebind is pending, and
 * executeBindings just clears it because there is nothing to bind.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;

public class ActivityFreeCutBindingImpl extends ActivityFreeCutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so there are 13
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivFreeBack, 1);
        sViewsWithIds.put(R.id.ivMusicPan, 2);
        sViewsWithIds.put(R.id.tvAudioTitle, 3);
        sViewsWithIds.put(R.id.ivStartPaly, 4);
        sViewsWithIds.put(R.id.sbMusic, 5);
        sViewsWithIds.put(R.id.tvLength1, 6);
        sViewsWithIds.put(R.id.tvLength2, 7);
        sViewsWithIds.put(R.id.stvTrackView, 8);
        sViewsWithIds.put(R.id.tvStartTime, 9);
        sViewsWithIds.put(R.id.tvSelectedTime, 10);
        sViewsWithIds.put(R.id.tvEndTime, 11);
        sViewsWithIds.put(R.id.tvSave, 12);
    }
    @NonNull
    private final StkLinearLayout mboundView0;

    public ActivityFreeCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityFreeCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example, bindings[3], the tvAudioTitle slot, is the sixth view argument. The 0 means no
        // observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (flc.ast.utils.StkAudioTrackView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (StkLinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag leaves it holding only what setRootTag stores.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is overwritten here with 0x1, so a new binding
        // reports a pending bind until executeBindings runs.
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
        // Stores nothing and returns true for any id.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
