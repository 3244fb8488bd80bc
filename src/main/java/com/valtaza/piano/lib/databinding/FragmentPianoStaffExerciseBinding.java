/*
 * Abstract binding type for a staff exercise layout: back and setting image views, a
 * PianoKeyBoard, a StaffView, and count and title text views. It holds only the views its subclass
 * passes in, as public final fields. Callers reach the keyboard and the staff through it.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPianoStaffExerciseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivSetting;

    /**
     * This is the PianoKeyBoard widget, reached here for its listener and scrolling.
     */
    @NonNull
    public final com.valtaza.piano.lib.widget.PianoKeyBoard pianoKeyBoard;

    @NonNull
    public final com.valtaza.piano.lib.widget.StaffView staffView;

    @NonNull
    public final android.widget.TextView tvCount;

    @NonNull
    public final android.widget.TextView tvTitle;

    protected FragmentPianoStaffExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivSetting,
            com.valtaza.piano.lib.widget.PianoKeyBoard pianoKeyBoard,
            com.valtaza.piano.lib.widget.StaffView staffView,
            android.widget.TextView tvCount,
            android.widget.TextView tvTitle) {
        // Assignment order has no effect, and each argument is stored unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.pianoKeyBoard = pianoKeyBoard;
        this.staffView = staffView;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }
}
