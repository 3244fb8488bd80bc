// Stand-in for SmartRefreshLayout 1.x (not served): what a header and a footer give the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Fewer methods than the library's.
 */
public interface RefreshInternal {

    @NonNull
    View getView();

    /** Told each time the pull state changes, to show it. */
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
