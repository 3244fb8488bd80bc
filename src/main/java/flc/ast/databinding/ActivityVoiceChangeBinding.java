/*
 * Keeps typed references to ten views of a layout, each as a public final field: a
 * StkEvent1Container, three ImageViews, a RecyclerView, a SeekBar and four TextViews. The
 * protected constructor takes them from a subclass in parameter order and stores them unchanged.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVoiceChangeBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkEvent1Container container;

    @NonNull
    public final android.widget.ImageView ivMusicPan;

    @NonNull
    public final android.widget.ImageView ivStartPaly;

    @NonNull
    public final android.widget.ImageView ivVoiceBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListTab;

    @NonNull
    public final android.widget.SeekBar sbMusic;

    @NonNull
    public final android.widget.TextView tvAudioTitle;

    /**
     * tvLength1 and tvLength2 share a type and differ only by their position in the constructor.
     */
    @NonNull
    public final android.widget.TextView tvLength1;

    @NonNull
    public final android.widget.TextView tvLength2;

    @NonNull
    public final android.widget.TextView tvSave;

    /**
     * ivMusicPan, ivStartPaly and ivVoiceBack are all ImageViews, and the four TextViews share a
     * type too. A subclass passing either group out of order would compile and mislabel views.
     * _localFieldCount is forwarded to ViewDataBinding.
     */
    protected ActivityVoiceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkEvent1Container container,
            android.widget.ImageView ivMusicPan,
            android.widget.ImageView ivStartPaly,
            android.widget.ImageView ivVoiceBack,
            androidx.recyclerview.widget.RecyclerView rvListTab,
            android.widget.SeekBar sbMusic,
            android.widget.TextView tvAudioTitle,
            android.widget.TextView tvLength1,
            android.widget.TextView tvLength2,
            android.widget.TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivMusicPan = ivMusicPan;
        this.ivStartPaly = ivStartPaly;
        this.ivVoiceBack = ivVoiceBack;
        this.rvListTab = rvListTab;
        this.sbMusic = sbMusic;
        this.tvAudioTitle = tvAudioTitle;
        this.tvLength1 = tvLength1;
        this.tvLength2 = tvLength2;
        this.tvSave = tvSave;
    }
}
