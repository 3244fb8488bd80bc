/*
 * Holds final references to the singer-list screen's views: a back image view, a
 * SmartRefreshLayout, an StkRecycleView list and a type label. The constructor passes the root and
 * observed-field count to ViewDataBinding and keeps each view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivitySingerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSingerBack;

  @NonNull
  public final SmartRefreshLayout slSinger;

  @NonNull
  public final StkRecycleView srSingerList;

  @NonNull
  public final TextView tvSingerType;

  /**
   * Parameters run in alphabetical order of the view names, which is why slSinger precedes
   * srSingerList and tvSingerType comes last.
   */
  public ActivitySingerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSingerBack, SmartRefreshLayout slSinger, StkRecycleView srSingerList,
      TextView tvSingerType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSingerBack = ivSingerBack;
    this.slSinger = slSinger;
    this.srSingerList = srSingerList;
    this.tvSingerType = tvSingerType;
  }
}
