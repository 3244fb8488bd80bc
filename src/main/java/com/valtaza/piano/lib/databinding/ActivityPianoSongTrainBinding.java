/*
 * Abstract binding type for a training screen layout: key add and reduce buttons, a back button, a
 * PianoSeekBar, a progress bar, a PianoSongPlayer and two text views. It only holds the views its
 * subclass passes in, in slot order, as public final fields.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoSongTrainBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnAddKey;

    @NonNull
    public final android.widget.ImageView btnBack;

    @NonNull
    public final android.widget.ImageView btnReduceKey;

    /**
     * This field and songPlayer are custom widgets from this library. The layout must declare
     * these exact classes, or the subclass's casts fail.
     */
    @NonNull
    public final com.valtaza.piano.lib.widget.PianoSeekBar keyScrollBar;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoSongPlayer songPlayer;

    @NonNull
    public final android.widget.TextView tvSongName;

    @NonNull
    public final android.widget.TextView tvTrainMode;

    protected ActivityPianoSongTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView btnAddKey,
            android.widget.ImageView btnBack,
            android.widget.ImageView btnReduceKey,
            com.valtaza.piano.lib.widget.PianoSeekBar keyScrollBar,
            android.widget.ProgressBar progressBar,
            com.valtaza.piano.lib.widget.PianoSongPlayer songPlayer,
            android.widget.TextView tvSongName,
            android.widget.TextView tvTrainMode) {
        // The subclass passes 0 for _localFieldCount because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddKey = btnAddKey;
        this.btnBack = btnBack;
        this.btnReduceKey = btnReduceKey;
        this.keyScrollBar = keyScrollBar;
        this.progressBar = progressBar;
        this.songPlayer = songPlayer;
        this.tvSongName = tvSongName;
        this.tvTrainMode = tvTrainMode;
    }
}
