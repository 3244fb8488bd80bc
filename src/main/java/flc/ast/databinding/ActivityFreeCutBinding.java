package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFreeCutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivFreeBack;

    @NonNull
    public final android.widget.ImageView ivFreeCover;

    @NonNull
    public final android.widget.ImageView ivStartPaly;

    @NonNull
    public final android.widget.SeekBar sbFreeProgress;

    @NonNull
    public final flc.ast.utils.StkAudioTrackView trackView;

    @NonNull
    public final android.widget.TextView tvFreeName;

    @NonNull
    public final android.widget.TextView tvEndTime;

    @NonNull
    public final android.widget.TextView tvPlayTime;

    @NonNull
    public final android.widget.TextView tvTotalTime;

    @NonNull
    public final android.widget.TextView tvSave;

    @NonNull
    public final android.widget.TextView tvCutDuration;

    @NonNull
    public final android.widget.TextView tvStartTime;

    protected ActivityFreeCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivFreeBack,
            android.widget.ImageView ivFreeCover,
            android.widget.ImageView ivStartPaly,
            android.widget.SeekBar sbFreeProgress,
            flc.ast.utils.StkAudioTrackView trackView,
            android.widget.TextView tvFreeName,
            android.widget.TextView tvEndTime,
            android.widget.TextView tvPlayTime,
            android.widget.TextView tvTotalTime,
            android.widget.TextView tvSave,
            android.widget.TextView tvCutDuration,
            android.widget.TextView tvStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFreeBack = ivFreeBack;
        this.ivFreeCover = ivFreeCover;
        this.ivStartPaly = ivStartPaly;
        this.sbFreeProgress = sbFreeProgress;
        this.trackView = trackView;
        this.tvFreeName = tvFreeName;
        this.tvEndTime = tvEndTime;
        this.tvPlayTime = tvPlayTime;
        this.tvTotalTime = tvTotalTime;
        this.tvSave = tvSave;
        this.tvCutDuration = tvCutDuration;
        this.tvStartTime = tvStartTime;
    }
}
