/*
 * Builds the voice-change screen binding from an inflated layout whose root is an StkLinearLayout.
 * The data binding library collects the root and ten id-mapped views into an eleven-slot array.
 * The private constructor casts the slots into the parent's fields, records the binding on the
 * root and marks it dirty. Nothing is bound to variables or observed fields, so executeBindings
 * only resets the dirty flag.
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
import androidx.recyclerview.widget.RecyclerView;

import mydxx.wyys.kopsb.R;

import stark.common.basic.view.container.StkEvent1Container;
import stark.common.basic.view.container.StkLinearLayout;

public class ActivityVoiceChangeBindingImpl extends ActivityVoiceChangeBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // view ids and their index in the bindings array
    static {
        // Slot 0 is the root; the ten ids fill slots 1 to 10, with the tab list at 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVoiceBack, 1);
        sViewsWithIds.put(R.id.ivMusicPan, 2);
        sViewsWithIds.put(R.id.tvAudioTitle, 3);
        sViewsWithIds.put(R.id.ivStartPaly, 4);
        sViewsWithIds.put(R.id.sbMusic, 5);
        sViewsWithIds.put(R.id.tvLength1, 6);
        sViewsWithIds.put(R.id.tvLength2, 7);
        sViewsWithIds.put(R.id.rvListTab, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.tvSave, 10);
    }

    public ActivityVoiceChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityVoiceChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow alphabetical order of the id names, not slots: container (9) first,
        // ivVoiceBack (1) after ivStartPaly (4), and rvListTab (8), cast to RecyclerView, before
        // sbMusic (5).
        super(bindingComponent, root, 0
                , (StkEvent1Container) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[8]
                , (SeekBar) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Narrows the all-ones initial value to bit 0, then requestRebind schedules
        // executeBindings.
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
