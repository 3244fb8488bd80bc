/*
 * Abstract binding type for a song list layout: the binding of an included no-data layout plus a
 * RecyclerView. Its subclass stores both as public final fields.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPianoSongListBinding extends ViewDataBinding {
    @NonNull
    public final com.valtaza.common.res.databinding.LayoutNoDataBinding layoutNoData;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSongList;

    protected FragmentPianoSongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.valtaza.common.res.databinding.LayoutNoDataBinding layoutNoData,
            androidx.recyclerview.widget.RecyclerView rvSongList) {
        // layoutNoData is a nested binding, not a view, so callers go through it to reach the
        // empty-state views.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutNoData = layoutNoData;
        this.rvSongList = rvSongList;
    }
}
