package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVoiceChangeBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkEvent1Container a;

    @NonNull
    public final android.widget.ImageView b;

    @NonNull
    public final android.widget.ImageView c;

    @NonNull
    public final android.widget.ImageView d;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView e;

    @NonNull
    public final android.widget.SeekBar f;

    @NonNull
    public final android.widget.TextView g;

    @NonNull
    public final android.widget.TextView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView j;

    protected ActivityVoiceChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkEvent1Container a,
            android.widget.ImageView b,
            android.widget.ImageView c,
            android.widget.ImageView d,
            androidx.recyclerview.widget.RecyclerView e,
            android.widget.SeekBar f,
            android.widget.TextView g,
            android.widget.TextView h,
            android.widget.TextView i,
            android.widget.TextView j) {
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
    }
}
