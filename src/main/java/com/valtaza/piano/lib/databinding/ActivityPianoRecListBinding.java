/*
 * Abstract data binding type for a layout with one FrameLayout, flContainer. Its subclass finds
 * that view and passes it to the constructor, which keeps it in a public final field.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoRecListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flContainer;

    protected ActivityPianoRecListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }
}
