// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Far fewer methods than the library's RefreshLayout.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Closes the header of a running refresh after the given delay in ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the footer of a running load-more after the given delay in ms. */
    RefreshLayout finishLoadMore(int delayed);
}
