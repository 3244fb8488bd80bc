/*
 * Holds typed references to the eight views of the piano drill layout, each passed into the
 * protected constructor and kept in a public final field so callers reach views without lookups. A
 * concrete subclass finds the views in the inflated tree and supplies them in constructor order.
 * Reordering the parameters here without changing that subclass would put a view in the wrong
 * field or fail its cast.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoDrillBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPianoDrillBack;

    @NonNull
    public final android.widget.ImageView ivPianoDrillScaleAdd;

    @NonNull
    public final android.widget.ImageView ivPianoDrillScaleMinus;

    @NonNull
    public final android.widget.ImageView ivPianoDrillSwitch;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoSeekBar keyBoardScrollBar;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoSongPlayer pianoSongPlayer;

    @NonNull
    public final android.widget.ProgressBar songProgressBar;

    @NonNull
    public final android.widget.TextView tvSongName;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, so no observable
     * fields are tracked. Four ImageView parameters sit in a row, so swapping two of them would
     * still compile and mislabel the views.
     */
    protected ActivityPianoDrillBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivPianoDrillBack,
            android.widget.ImageView ivPianoDrillScaleAdd,
            android.widget.ImageView ivPianoDrillScaleMinus,
            android.widget.ImageView ivPianoDrillSwitch,
            com.valtaza.piano.lib.widget.PianoSeekBar keyBoardScrollBar,
            com.valtaza.piano.lib.widget.PianoSongPlayer pianoSongPlayer,
            android.widget.ProgressBar songProgressBar,
            android.widget.TextView tvSongName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPianoDrillBack = ivPianoDrillBack;
        this.ivPianoDrillScaleAdd = ivPianoDrillScaleAdd;
        this.ivPianoDrillScaleMinus = ivPianoDrillScaleMinus;
        this.ivPianoDrillSwitch = ivPianoDrillSwitch;
        this.keyBoardScrollBar = keyBoardScrollBar;
        this.pianoSongPlayer = pianoSongPlayer;
        this.songProgressBar = songProgressBar;
        this.tvSongName = tvSongName;
    }
}
