/*
 * Holds typed references to the eleven views of the melody fragment layout: a BeatView, nine
 * ImageViews and a TextView. The protected constructor stores each view a subclass passes.
 * FragmentMelodyBindingImpl supplies them from slots 1 to 11 of its bindings array, in the same
 * order as these parameters.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMelodyBinding extends ViewDataBinding {
    /**
     * The only view from the beat library here. The subclass casts slot 1 to BeatView, so the
     * layout must place that type under the beatView id.
     */
    @NonNull
    public final com.valtaza.beat.lib.core.BeatView beatView;

    @NonNull
    public final android.widget.ImageView ivMelodyBPMAdd;

    @NonNull
    public final android.widget.ImageView ivMelodyBPMMinus;

    @NonNull
    public final android.widget.ImageView ivMelodyBPMPlate;

    @NonNull
    public final android.widget.ImageView ivMelodyBeat;

    @NonNull
    public final android.widget.ImageView ivMelodyNote;

    @NonNull
    public final android.widget.ImageView ivMelodySettings;

    @NonNull
    public final android.widget.ImageView ivMelodyStart;

    @NonNull
    public final android.widget.ImageView ivMelodyStop;

    @NonNull
    public final android.widget.ImageView ivMelodyTimbre;

    @NonNull
    public final android.widget.TextView tvMelodyBpm;

    /**
     * Nine ImageView parameters in a row mean an ordering mistake still compiles, so keep them in
     * step with the casts in FragmentMelodyBindingImpl.
     */
    protected FragmentMelodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.valtaza.beat.lib.core.BeatView beatView,
            android.widget.ImageView ivMelodyBPMAdd,
            android.widget.ImageView ivMelodyBPMMinus,
            android.widget.ImageView ivMelodyBPMPlate,
            android.widget.ImageView ivMelodyBeat,
            android.widget.ImageView ivMelodyNote,
            android.widget.ImageView ivMelodySettings,
            android.widget.ImageView ivMelodyStart,
            android.widget.ImageView ivMelodyStop,
            android.widget.ImageView ivMelodyTimbre,
            android.widget.TextView tvMelodyBpm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beatView = beatView;
        this.ivMelodyBPMAdd = ivMelodyBPMAdd;
        this.ivMelodyBPMMinus = ivMelodyBPMMinus;
        this.ivMelodyBPMPlate = ivMelodyBPMPlate;
        this.ivMelodyBeat = ivMelodyBeat;
        this.ivMelodyNote = ivMelodyNote;
        this.ivMelodySettings = ivMelodySettings;
        this.ivMelodyStart = ivMelodyStart;
        this.ivMelodyStop = ivMelodyStop;
        this.ivMelodyTimbre = ivMelodyTimbre;
        this.tvMelodyBpm = tvMelodyBpm;
    }
}
