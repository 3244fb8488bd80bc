/*
 * Connects the piano drill layout to ActivityPianoDrillBinding. A static table maps view ids to
 * slots, so mapBindings can collect the root and eight views into an array, and the private
 * constructor casts those entries and hands them to the superclass. The layout has no variables or
 * observable fields, so the dirty flag only records whether a rebind is pending. executeBindings
 * just clears that flag and touches no view.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

public class ActivityPianoDrillBindingImpl extends ActivityPianoDrillBinding {

    /**
     * Keys are resource ids and values are indexes into the bindings array. The size given to
     * mapBindings must exceed the largest index, 8 here, so it is 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each view with an id has its own slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPianoDrillBack, 1);
        sViewsWithIds.put(R.id.ivPianoDrillScaleAdd, 2);
        sViewsWithIds.put(R.id.ivPianoDrillScaleMinus, 3);
        sViewsWithIds.put(R.id.ivPianoDrillSwitch, 4);
        sViewsWithIds.put(R.id.keyBoardScrollBar, 5);
        sViewsWithIds.put(R.id.pianoSongPlayer, 6);
        sViewsWithIds.put(R.id.songProgressBar, 7);
        sViewsWithIds.put(R.id.tvSongName, 8);
    }

    public ActivityPianoDrillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityPianoDrillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.valtaza.piano.lib.widget.PianoSeekBar) bindings[5]
            , (com.valtaza.piano.lib.widget.PianoSongPlayer) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The cast just above requires the layout root to be a LinearLayout, or construction
        // throws ClassCastException. setRootTag marks the root with this binding so the binding
        // can be found from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind. hasPendingBindings reports true until that
        // pass calls executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that hasPendingBindings reads and executeBindings clears, so
        // a set here and a clear there cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
