/*
 * Holds typed references to seventeen views of a layout as public final fields: a
 * StkEvent1Container, seven ImageViews, three SeekBars and six TextViews. The protected
 * constructor receives every view from a subclass and stores it in parameter order. No other state
 * or behaviour lives here.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTransferSpeedBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkEvent1Container container;

    @NonNull
    public final android.widget.ImageView ivMusicPan;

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

    /**
     * Three SeekBars share one type, so their order in the constructor alone decides which field
     * gets which bar.
     */
    @NonNull
    public final android.widget.SeekBar sbMusic;

    @NonNull
    public final android.widget.SeekBar sbSpeed;

    @NonNull
    public final android.widget.SeekBar sbTone;

    /**
     * Six TextViews follow. As with the SeekBars, only constructor order keeps tvLength1,
     * tvLength2 and the two number labels apart.
     */
    @NonNull
    public final android.widget.TextView tvAudioTitle;

    @NonNull
    public final android.widget.TextView tvLength1;

    @NonNull
    public final android.widget.TextView tvLength2;

    @NonNull
    public final android.widget.TextView tvMusicSpeedNum;

    @NonNull
    public final android.widget.TextView tvMusicToneNum;

    @NonNull
    public final android.widget.TextView tvSave;

    /**
     * A subclass must pass all seventeen views in exactly this order; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected ActivityTransferSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkEvent1Container container,
            android.widget.ImageView ivMusicPan,
            android.widget.ImageView ivMusicSpeedAdd,
            android.widget.ImageView ivMusicSpeedMinus,
            android.widget.ImageView ivMusicToneAdd,
            android.widget.ImageView ivMusicToneMinus,
            android.widget.ImageView ivSpeedBack,
            android.widget.ImageView ivStartPaly,
            android.widget.SeekBar sbMusic,
            android.widget.SeekBar sbSpeed,
            android.widget.SeekBar sbTone,
            android.widget.TextView tvAudioTitle,
            android.widget.TextView tvLength1,
            android.widget.TextView tvLength2,
            android.widget.TextView tvMusicSpeedNum,
            android.widget.TextView tvMusicToneNum,
            android.widget.TextView tvSave) {
        // The superclass constructor must run first, as Java requires, so ViewDataBinding holds
        // the root before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivMusicPan = ivMusicPan;
        this.ivMusicSpeedAdd = ivMusicSpeedAdd;
        this.ivMusicSpeedMinus = ivMusicSpeedMinus;
        this.ivMusicToneAdd = ivMusicToneAdd;
        this.ivMusicToneMinus = ivMusicToneMinus;
        this.ivSpeedBack = ivSpeedBack;
        this.ivStartPaly = ivStartPaly;
        this.sbMusic = sbMusic;
        this.sbSpeed = sbSpeed;
        this.sbTone = sbTone;
        this.tvAudioTitle = tvAudioTitle;
        this.tvLength1 = tvLength1;
        this.tvLength2 = tvLength2;
        this.tvMusicSpeedNum = tvMusicSpeedNum;
        this.tvMusicToneNum = tvMusicToneNum;
        this.tvSave = tvSave;
    }
}
