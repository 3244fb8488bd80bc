package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSingerProfileBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout a;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout b;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout c;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout d;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout e;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout f;

    @NonNull
    public final stark.common.basic.view.container.StkRecycleView g;

    @NonNull
    public final android.widget.TextView h;

    @NonNull
    public final android.widget.TextView i;

    @NonNull
    public final android.widget.TextView j;

    @NonNull
    public final android.widget.TextView k;

    @NonNull
    public final android.widget.TextView l;

    @NonNull
    public final android.widget.TextView m;

    protected FragmentSingerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkLinearLayout a,
            stark.common.basic.view.container.StkLinearLayout b,
            stark.common.basic.view.container.StkLinearLayout c,
            stark.common.basic.view.container.StkLinearLayout d,
            stark.common.basic.view.container.StkLinearLayout e,
            com.scwang.smartrefresh.layout.SmartRefreshLayout f,
            stark.common.basic.view.container.StkRecycleView g,
            android.widget.TextView h,
            android.widget.TextView i,
            android.widget.TextView j,
            android.widget.TextView k,
            android.widget.TextView l,
            android.widget.TextView m) {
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
    }
}
