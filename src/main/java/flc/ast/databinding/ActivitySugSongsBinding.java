/*
 * Holds final references to the suggested-songs screen's views: a back image view, a
 * SmartRefreshLayout and an StkRecycleView list. The constructor passes the root and field count
 * to ViewDataBinding before storing them.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import stark.common.basic.view.container.StkRecycleView;

public abstract class ActivitySugSongsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSugBack;

  @NonNull
  public final SmartRefreshLayout slSugSongs;

  @NonNull
  public final StkRecycleView srSugSongsList;

  /**
   * View parameters are in alphabetical order of their names; the binding below passes 0 observed
   * fields.
   */
  public ActivitySugSongsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSugBack, SmartRefreshLayout slSugSongs, StkRecycleView srSugSongsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSugBack = ivSugBack;
    this.slSugSongs = slSugSongs;
    this.srSugSongsList = srSugSongsList;
  }
}
