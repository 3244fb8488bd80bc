/*
 * Typed handles to the more-list screen's five views with ids: an event container, a back button,
 * a pull-to-refresh layout, a recycler list and a title. ActivityHomeMoreBindingImpl sets them
 * once in its constructor.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeMoreBinding extends ViewDataBinding {
    @NonNull
    public final stark.common.basic.view.container.StkEvent1Container event1Container;

    @NonNull
    public final android.widget.ImageView ivBack;

    /**
     * A SmartRefreshLayout, so pull-to-refresh and load-more come from that library.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final stark.common.basic.view.container.StkRecycleView rvMoreList;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameter order must match the casts of bindings[1] to bindings[5] in
     * ActivityHomeMoreBindingImpl.
     */
    protected ActivityHomeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkEvent1Container event1Container,
            android.widget.ImageView ivBack,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
            stark.common.basic.view.container.StkRecycleView rvMoreList,
            android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvMoreList = rvMoreList;
        this.tvTitle = tvTitle;
    }
}
