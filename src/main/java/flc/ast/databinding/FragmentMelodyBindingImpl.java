/*
 * Connects the melody fragment layout to FragmentMelodyBinding. A static table maps eleven view
 * ids to array slots, mapBindings fills a twelve-entry array from the inflated tree, and the
 * private constructor casts each entry to its field type. No variables or observable fields exist,
 * so the dirty flag only signals that a rebind is pending. executeBindings clears it without
 * touching the views.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

public class FragmentMelodyBindingImpl extends FragmentMelodyBinding {

    /**
     * Eleven ids map to slots 1 to 11, so with slot 0 for the root mapBindings is given 12. An
     * index at or above that size would overflow the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each view with an id has its own slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.beatView, 1);
        sViewsWithIds.put(R.id.ivMelodyBPMAdd, 2);
        sViewsWithIds.put(R.id.ivMelodyBPMMinus, 3);
        sViewsWithIds.put(R.id.ivMelodyBPMPlate, 4);
        sViewsWithIds.put(R.id.ivMelodyBeat, 5);
        sViewsWithIds.put(R.id.ivMelodyNote, 6);
        sViewsWithIds.put(R.id.ivMelodySettings, 7);
        sViewsWithIds.put(R.id.ivMelodyStart, 8);
        sViewsWithIds.put(R.id.ivMelodyStop, 9);
        sViewsWithIds.put(R.id.ivMelodyTimbre, 10);
        sViewsWithIds.put(R.id.tvMelodyBpm, 11);
    }

    public FragmentMelodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentMelodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valtaza.beat.lib.core.BeatView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The cast above fixes the root type as LinearLayout. setRootTag attaches this binding to
        // the root so the binding can be found from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so a pass that calls executeBindings will
        // follow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll. The read takes the same lock as the writes.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
