/*
 * Typed access to the home layout's fragment container and its six tab labels, filled once by
 * ActivityHomeBindingImpl. HomeActivity uses the six TextViews as tabs. The fields are declared
 * alphabetically, which is not tab order, so HomeActivity builds its own ordered array.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    /**
     * HomeActivity adds its pages to this container through R.id.flHomeContainer.
     */
    @NonNull
    public final android.widget.FrameLayout flHomeContainer;

    @NonNull
    public final android.widget.TextView tvHomeEditor;

    @NonNull
    public final android.widget.TextView tvHomeMelody;

    @NonNull
    public final android.widget.TextView tvHomeRhythm;

    @NonNull
    public final android.widget.TextView tvHomeSinger;

    @NonNull
    public final android.widget.TextView tvHomeSug;

    @NonNull
    public final android.widget.TextView tvHomeVideo;

    /**
     * Parameter order must match the casts of bindings[1] to bindings[7] in
     * ActivityHomeBindingImpl.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flHomeContainer,
            android.widget.TextView tvHomeEditor,
            android.widget.TextView tvHomeMelody,
            android.widget.TextView tvHomeRhythm,
            android.widget.TextView tvHomeSinger,
            android.widget.TextView tvHomeSug,
            android.widget.TextView tvHomeVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomeContainer = flHomeContainer;
        this.tvHomeEditor = tvHomeEditor;
        this.tvHomeMelody = tvHomeMelody;
        this.tvHomeRhythm = tvHomeRhythm;
        this.tvHomeSinger = tvHomeSinger;
        this.tvHomeSug = tvHomeSug;
        this.tvHomeVideo = tvHomeVideo;
    }
}
