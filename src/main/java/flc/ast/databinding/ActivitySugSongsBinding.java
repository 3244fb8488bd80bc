package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds the views of the suggested songs screen.
 */
public abstract class ActivitySugSongsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView sugBack;

  @NonNull
  public final SmartRefreshLayout sugSongsRefresh;

  @NonNull
  public final StkRecycleView sugSongsList;

  /**
   * Stores each view as passed; the local field count goes to the base class.
   */
  public ActivitySugSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView sugBack, SmartRefreshLayout sugSongsRefresh, StkRecycleView sugSongsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sugBack = sugBack;
    this.sugSongsRefresh = sugSongsRefresh;
    this.sugSongsList = sugSongsList;
  }
}
