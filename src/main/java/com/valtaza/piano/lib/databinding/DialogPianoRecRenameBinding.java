/*
 * Abstract binding type for a rename dialog layout: an EditText for the name plus cancel and
 * confirm text views. Its subclass sets them as public final fields.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPianoRecRenameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etName;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvConfirm;

    protected DialogPianoRecRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etName,
            android.widget.TextView tvCancel,
            android.widget.TextView tvConfirm) {
        // The arguments arrive in slot order: etName 1, tvCancel 2, tvConfirm 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }
}
