package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMusicVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView a;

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
    public final stark.common.basic.view.container.StkRelativeLayout g;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout h;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout i;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout j;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout k;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout l;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout m;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout n;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout o;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout p;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout q;

    protected FragmentMusicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView a,
            android.widget.ImageView b,
            android.widget.ImageView c,
            android.widget.ImageView d,
            android.widget.ImageView e,
            android.widget.ImageView f,
            stark.common.basic.view.container.StkRelativeLayout g,
            stark.common.basic.view.container.StkRelativeLayout h,
            stark.common.basic.view.container.StkRelativeLayout i,
            stark.common.basic.view.container.StkRelativeLayout j,
            stark.common.basic.view.container.StkRelativeLayout k,
            stark.common.basic.view.container.StkRelativeLayout l,
            stark.common.basic.view.container.StkLinearLayout m,
            stark.common.basic.view.container.StkLinearLayout n,
            stark.common.basic.view.container.StkLinearLayout o,
            stark.common.basic.view.container.StkLinearLayout p,
            stark.common.basic.view.container.StkLinearLayout q) {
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
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
