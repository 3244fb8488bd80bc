package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTransferSpeedBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkEvent1Container container;

    @NonNull
    public final android.widget.ImageView ivMusicDisc;

    @NonNull
    public final android.widget.ImageView ivMusicSpeedAdd;

    @NonNull
    public final android.widget.ImageView ivMusicSpeedMinus;

    @NonNull
    public final android.widget.ImageView ivMusicToneAdd;

    @NonNull
    public final android.widget.ImageView ivMusicToneMinus;

    @NonNull
    public final android.widget.ImageView ivSpeedBack;

    @NonNull
    public final android.widget.ImageView ivStartPaly;

    @NonNull
    public final android.widget.SeekBar sbPlayProgress;

    @NonNull
    public final android.widget.SeekBar sbSpeed;

    @NonNull
    public final android.widget.SeekBar sbTone;

    @NonNull
    public final android.widget.TextView tvMusicName;

    @NonNull
    public final android.widget.TextView tvCurrentTime;

    @NonNull
    public final android.widget.TextView tvTotalTime;

    @NonNull
    public final android.widget.TextView tvSpeedValue;

    @NonNull
    public final android.widget.TextView tvToneValue;

    @NonNull
    public final android.widget.TextView tvSave;

    protected ActivityTransferSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkEvent1Container container,
            android.widget.ImageView ivMusicDisc,
            android.widget.ImageView ivMusicSpeedAdd,
            android.widget.ImageView ivMusicSpeedMinus,
            android.widget.ImageView ivMusicToneAdd,
            android.widget.ImageView ivMusicToneMinus,
            android.widget.ImageView ivSpeedBack,
            android.widget.ImageView ivStartPaly,
            android.widget.SeekBar sbPlayProgress,
            android.widget.SeekBar sbSpeed,
            android.widget.SeekBar sbTone,
            android.widget.TextView tvMusicName,
            android.widget.TextView tvCurrentTime,
            android.widget.TextView tvTotalTime,
            android.widget.TextView tvSpeedValue,
            android.widget.TextView tvToneValue,
            android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivMusicDisc = ivMusicDisc;
        this.ivMusicSpeedAdd = ivMusicSpeedAdd;
        this.ivMusicSpeedMinus = ivMusicSpeedMinus;
        this.ivMusicToneAdd = ivMusicToneAdd;
        this.ivMusicToneMinus = ivMusicToneMinus;
        this.ivSpeedBack = ivSpeedBack;
        this.ivStartPaly = ivStartPaly;
        this.sbPlayProgress = sbPlayProgress;
        this.sbSpeed = sbSpeed;
        this.sbTone = sbTone;
        this.tvMusicName = tvMusicName;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvSpeedValue = tvSpeedValue;
        this.tvToneValue = tvToneValue;
        this.tvSave = tvSave;
    }
}
