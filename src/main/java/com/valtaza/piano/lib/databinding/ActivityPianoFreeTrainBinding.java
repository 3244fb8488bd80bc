package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoFreeTrainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivAdd;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivMinus;

    @NonNull
    public final android.widget.ImageView ivRecList;

    @NonNull
    public final android.widget.ImageView ivRecord;

    @NonNull
    public final android.widget.ImageView ivSongList;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoKeyBoard pianoKeyBoard;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoSeekBar seekBar;

    protected ActivityPianoFreeTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivAdd,
            android.widget.ImageView ivBack,
            android.widget.ImageView ivMinus,
            android.widget.ImageView ivRecList,
            android.widget.ImageView ivRecord,
            android.widget.ImageView ivSongList,
            com.valtaza.piano.lib.widget.PianoKeyBoard pianoKeyBoard,
            com.valtaza.piano.lib.widget.PianoSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivMinus = ivMinus;
        this.ivRecList = ivRecList;
        this.ivRecord = ivRecord;
        this.ivSongList = ivSongList;
        this.pianoKeyBoard = pianoKeyBoard;
        this.seekBar = seekBar;
    }
}
