/*
 * Concrete binding for the training layout, built in a fixed order. mapBindings fills a nine-slot
 * array from the view tree using the id table. The private constructor casts slots 1 to 8 into the
 * parent's fields, clears the root's tag, attaches the binding to the root and marks it dirty.
 * With no variables, executeBindings only resets that mark.
 */
package com.valtaza.piano.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import mydxx.wyys.kopsb.R;

public class ActivityPianoSongTrainBindingImpl extends ActivityPianoSongTrainBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; each view with an id has its own slot.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the ids' alphabetical order, and the private constructor reads them in the
        // same order, so the two must change together.
        sViewsWithIds.put(R.id.btnAddKey, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnReduceKey, 3);
        sViewsWithIds.put(R.id.keyScrollBar, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.songPlayer, 6);
        sViewsWithIds.put(R.id.tvSongName, 7);
        sViewsWithIds.put(R.id.tvTrainMode, 8);
    }

    public ActivityPianoSongTrainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityPianoSongTrainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, so onFieldChange never asks for a
        // rebind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.valtaza.piano.lib.widget.PianoSeekBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.valtaza.piano.lib.widget.PianoSongPlayer) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
            // This is true from construction until the first executeBindings, because both the
            // initial value and invalidateAll leave bits set.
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
