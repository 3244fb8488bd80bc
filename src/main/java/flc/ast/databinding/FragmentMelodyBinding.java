package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMelodyBinding extends ViewDataBinding {
    @NonNull
    public final com.valtaza.beat.lib.core.BeatView a;

    @NonNull
    public final android.widget.ImageView b;

    @NonNull
    public final android.widget.ImageView c;

    @NonNull
    public final android.widget.ImageView d;

    @NonNull
    public final android.widget.ImageView e;

    @NonNull
    public final android.widget.ImageView f;

    @NonNull
    public final android.widget.ImageView g;

    @NonNull
    public final android.widget.ImageView h;

    @NonNull
    public final android.widget.ImageView i;

    @NonNull
    public final android.widget.ImageView j;

    @NonNull
    public final android.widget.TextView k;

    protected FragmentMelodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.valtaza.beat.lib.core.BeatView a,
            android.widget.ImageView b,
            android.widget.ImageView c,
            android.widget.ImageView d,
            android.widget.ImageView e,
            android.widget.ImageView f,
            android.widget.ImageView g,
            android.widget.ImageView h,
            android.widget.ImageView i,
            android.widget.ImageView j,
            android.widget.TextView k) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
