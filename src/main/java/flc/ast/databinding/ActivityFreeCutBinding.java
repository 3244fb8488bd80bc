/*
 * Gives typed access to the free-cut screen's views with ids, one final field per view. Each field
 * is set once in the constructor and never reassigned. A concrete subclass finds the views by
 * layout id and passes them in, so its arguments must follow the constructor's parameter order.
 * The class declares no data variables, so it holds no data to rebind, only view references.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The root view and the rebinding machinery come from ViewDataBinding; this layer adds only the
 * view fields.
 */
public abstract class ActivityFreeCutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFreeBack;

    @NonNull
    public final android.widget.ImageView ivMusicPan;

    @NonNull
    public final android.widget.ImageView ivStartPaly;

    @NonNull
    public final android.widget.SeekBar sbMusic;

    /**
     * Typed as the custom StkAudioTrackView, so the layout must use that class for this id.
     */
    @NonNull
    public final flc.ast.utils.StkAudioTrackView stvTrackView;

    @NonNull
    public final android.widget.TextView tvAudioTitle;

    @NonNull
    public final android.widget.TextView tvEndTime;

    @NonNull
    public final android.widget.TextView tvLength1;

    @NonNull
    public final android.widget.TextView tvLength2;

    @NonNull
    public final android.widget.TextView tvSave;

    @NonNull
    public final android.widget.TextView tvSelectedTime;

    @NonNull
    public final android.widget.TextView tvStartTime;

    /**
     * Parameters follow the same alphabetical order as the fields; a subclass must pass the views
     * in this order.
     */
    protected ActivityFreeCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivFreeBack,
            android.widget.ImageView ivMusicPan,
            android.widget.ImageView ivStartPaly,
            android.widget.SeekBar sbMusic,
            flc.ast.utils.StkAudioTrackView stvTrackView,
            android.widget.TextView tvAudioTitle,
            android.widget.TextView tvEndTime,
            android.widget.TextView tvLength1,
            android.widget.TextView tvLength2,
            android.widget.TextView tvSave,
            android.widget.TextView tvSelectedTime,
            android.widget.TextView tvStartTime) {
        // _localFieldCount goes to ViewDataBinding as the number of observed fields; the two Impl
        // classes of this document pass 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFreeBack = ivFreeBack;
        this.ivMusicPan = ivMusicPan;
        this.ivStartPaly = ivStartPaly;
        this.sbMusic = sbMusic;
        this.stvTrackView = stvTrackView;
        this.tvAudioTitle = tvAudioTitle;
        this.tvEndTime = tvEndTime;
        this.tvLength1 = tvLength1;
        this.tvLength2 = tvLength2;
        this.tvSave = tvSave;
        this.tvSelectedTime = tvSelectedTime;
        this.tvStartTime = tvStartTime;
    }
}
