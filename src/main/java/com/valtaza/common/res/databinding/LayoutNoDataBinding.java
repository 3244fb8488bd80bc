package com.valtaza.common.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNoDataBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llNoData;

    protected LayoutNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNoData = llNoData;
    }
}
