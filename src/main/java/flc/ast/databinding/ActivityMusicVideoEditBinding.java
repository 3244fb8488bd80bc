/*
 * Gives typed access to the music video editor's views, fifteen final fields set once in the
 * constructor. The screen has a GL preview surface, back and save controls, and three panels:
 * filter, music and transition. Each panel has a container LinearLayout, an icon, a label and a
 * StkRecycleView list, so the three panels line up field by field. A concrete subclass must pass
 * the views in the constructor's parameter order, which is also the order of the fields.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMusicVideoEditBinding extends ViewDataBinding {
    /**
     * Field names follow the layout ids, so these three panel containers have the ids filter,
     * music and transition, without a type prefix.
     */
    @NonNull
    public final android.widget.LinearLayout filter;

    @NonNull
    public final android.widget.LinearLayout music;

    @NonNull
    public final android.widget.LinearLayout transition;

    /**
     * An OpenGL-backed surface from the photomovie library, the same library that supplies
     * TranItem's movie types.
     */
    @NonNull
    public final com.valtaza.photomovie.render.GLTextureView glTextureView;

    @NonNull
    public final android.widget.ImageView ivFilter;

    @NonNull
    public final android.widget.ImageView ivMVBack;

    @NonNull
    public final android.widget.ImageView ivMusic;

    @NonNull
    public final android.widget.ImageView ivTransition;

    /**
     * One list per panel; rvFilter, rvMusic and rvTransition line up with the filter, music and
     * transition containers.
     */
    @NonNull
    public final stark.common.basic.view.container.StkRecycleView rvFilter;

    @NonNull
    public final stark.common.basic.view.container.StkRecycleView rvMusic;

    @NonNull
    public final stark.common.basic.view.container.StkRecycleView rvTransition;

    @NonNull
    public final android.widget.TextView tvFilter;

    @NonNull
    public final android.widget.TextView tvMusic;

    @NonNull
    public final android.widget.TextView tvMvSave;

    @NonNull
    public final android.widget.TextView tvTransition;

    /**
     * Fifteen view parameters follow the three base ones, in field order; a subclass that swaps
     * two of the same type would bind the wrong views without any error.
     */
    protected ActivityMusicVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout filter,
            android.widget.LinearLayout music,
            android.widget.LinearLayout transition,
            com.valtaza.photomovie.render.GLTextureView glTextureView,
            android.widget.ImageView ivFilter,
            android.widget.ImageView ivMVBack,
            android.widget.ImageView ivMusic,
            android.widget.ImageView ivTransition,
            stark.common.basic.view.container.StkRecycleView rvFilter,
            stark.common.basic.view.container.StkRecycleView rvMusic,
            stark.common.basic.view.container.StkRecycleView rvTransition,
            android.widget.TextView tvFilter,
            android.widget.TextView tvMusic,
            android.widget.TextView tvMvSave,
            android.widget.TextView tvTransition) {
        // The base constructor must run first; the view fields are assigned only after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.filter = filter;
        this.music = music;
        this.transition = transition;
        this.glTextureView = glTextureView;
        this.ivFilter = ivFilter;
        this.ivMVBack = ivMVBack;
        this.ivMusic = ivMusic;
        this.ivTransition = ivTransition;
        this.rvFilter = rvFilter;
        this.rvMusic = rvMusic;
        this.rvTransition = rvTransition;
        this.tvFilter = tvFilter;
        this.tvMusic = tvMusic;
        this.tvMvSave = tvMvSave;
        this.tvTransition = tvTransition;
    }
}
