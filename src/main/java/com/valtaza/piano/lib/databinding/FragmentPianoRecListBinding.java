/*
 * Abstract binding type for a record list layout: an StkEvent1Container, an included no-data
 * layout, a back image and a record RecyclerView. Its subclass supplies all four as public final
 * fields.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPianoRecListBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkEvent1Container event1Container;

    /**
     * This is not a view but the included layout's own binding object. Callers reach the included
     * views through it.
     */
    @NonNull
    public final com.valtaza.common.res.databinding.LayoutNoDataBinding includeNoData;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecord;

    protected FragmentPianoRecListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkEvent1Container event1Container,
            com.valtaza.common.res.databinding.LayoutNoDataBinding includeNoData,
            android.widget.ImageView ivBack,
            androidx.recyclerview.widget.RecyclerView rvRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.includeNoData = includeNoData;
        this.ivBack = ivBack;
        this.rvRecord = rvRecord;
    }
}
