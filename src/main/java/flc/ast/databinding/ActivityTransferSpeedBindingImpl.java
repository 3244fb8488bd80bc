/*
 * Builds the speed-and-tone screen binding from an inflated layout whose root is an
 * StkLinearLayout. The data binding library gathers the root and seventeen id-mapped views into an
 * eighteen-slot array. The private constructor casts the slots into the parent's fields, clears
 * the root's plain tag, records the binding on the root and marks it dirty. No variables or
 * observed fields are bound, so the dirty flag is the only state and a rebind only clears it.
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

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public class ActivityTransferSpeedBindingImpl extends ActivityTransferSpeedBinding {

    /**
     * Slot 0 is kept for the root view, so the seventeen ids take slots 1 to 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSpeedBack, 1);
        sViewsWithIds.put(R.id.ivMusicPan, 2);
        sViewsWithIds.put(R.id.tvAudioTitle, 3);
        sViewsWithIds.put(R.id.ivStartPaly, 4);
        sViewsWithIds.put(R.id.sbMusic, 5);
        sViewsWithIds.put(R.id.tvLength1, 6);
        sViewsWithIds.put(R.id.tvLength2, 7);
        sViewsWithIds.put(R.id.tvMusicSpeedNum, 8);
        sViewsWithIds.put(R.id.ivMusicSpeedMinus, 9);
        sViewsWithIds.put(R.id.sbSpeed, 10);
        sViewsWithIds.put(R.id.ivMusicSpeedAdd, 11);
        sViewsWithIds.put(R.id.tvMusicToneNum, 12);
        sViewsWithIds.put(R.id.ivMusicToneMinus, 13);
        sViewsWithIds.put(R.id.sbTone, 14);
        sViewsWithIds.put(R.id.ivMusicToneAdd, 15);
        sViewsWithIds.put(R.id.container, 16);
        sViewsWithIds.put(R.id.tvSave, 17);
    }

    public ActivityTransferSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 18 is the root plus seventeen mapped ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityTransferSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in alphabetical order of id names, not slot order: container (16)
        // first, then ivMusicPan (2), ivMusicSpeedAdd (11) before ivMusicSpeedMinus (9), and so on
        // to tvSave (17). A view of another type at any id throws a ClassCastException here.
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[16]
                , (ImageView) bindings[2]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[15]
                , (ImageView) bindings[13]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (SeekBar) bindings[5]
                , (SeekBar) bindings[10]
                , (SeekBar) bindings[14]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[17]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after setRootTag so that a binding found through the root is already marked as
        // having pending bindings.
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
     * Returns true for any id and value and stores nothing, since this binding has no variable
     * fields.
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
     * Only clears the dirty flag; no view is updated, so every change to these views has to be
     * made directly through the fields.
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
