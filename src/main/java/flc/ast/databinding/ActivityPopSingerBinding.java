/*
 * Base binding for the pop-singer screen. It holds the back button, the SmartRefreshLayout and the
 * StkRecycleView list in final public fields, which ActivityPopSingerBindingImpl sets once through
 * this constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivityPopSingerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPopBack;
    @NonNull
    public final SmartRefreshLayout slPop;
    @NonNull
    public final StkRecycleView srPopList;
    public ActivityPopSingerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPopBack
        , SmartRefreshLayout slPop
        , StkRecycleView srPopList
        ) {
        // The local observable field count is passed through unchanged;
        // ActivityPopSingerBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPopBack = ivPopBack;
        this.slPop = slPop;
        this.srPopList = srPopList;
    }

}
