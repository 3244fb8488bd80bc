/*
 * Abstract binding type for a layout holding a container frame, back and import image views and a
 * category RecyclerView. It only keeps the views its subclass hands in, as public final fields.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoSongListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContainer;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivImport;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCategory;

    protected ActivityPianoSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flContainer,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivImport,
            androidx.recyclerview.widget.RecyclerView rvCategory) {
        // The subclass passes the views in slot order 1 to 4. Each field is set once here and
        // never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivImport = ivImport;
        this.rvCategory = rvCategory;
    }
}
