/*
 * Fills the playback-screen binding from an inflated layout whose root is an StkLinearLayout. The
 * public constructor has the data binding library gather the root and seven id-mapped views into
 * an eight-slot array. The private constructor casts the slots into the parent's fields, clears
 * the root's plain tag, records the binding on the root and marks it dirty. Nothing is bound to
 * layout variables, so executeBindings only resets the dirty flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkLinearLayout;

public class ActivityShowMrecordBindingImpl extends ActivityShowMrecordBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivRecordBack, 1);
        sViewsWithIds.put(R.id.ivMusicPan, 2);
        sViewsWithIds.put(R.id.tvAudioTitle, 3);
        sViewsWithIds.put(R.id.ivStartPaly, 4);
        sViewsWithIds.put(R.id.sbMusic, 5);
        sViewsWithIds.put(R.id.tvLength1, 6);
        sViewsWithIds.put(R.id.tvLength2, 7);
    }

    public ActivityShowMrecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityShowMrecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot 2 (ivMusicPan) comes
        // before slot 1 (ivRecordBack); each cast must match the view type the layout has at that
        // id.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (SeekBar) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // When this runs from the constructor, the field initializer has already set every
            // bit; this narrows the flag to bit 0, the only one used, and requestRebind then
            // schedules executeBindings.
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
