package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for the suggestion screen: a refresh layout wrapping the popular list, a second song
 * list and a "look more" text.
 */
public abstract class FragmentMusicSugBinding extends ViewDataBinding {

  /** The pop songs layout. */
  @NonNull public final com.scwang.smartrefresh.layout.SmartRefreshLayout slPopSongs;

  /** The pop songs list. */
  @NonNull public final stark.common.basic.view.container.StkRecycleView srPopSongsList;

  /** The song list. */
  @NonNull public final stark.common.basic.view.container.StkRecycleView srSongList;

  /** The song look more. */
  @NonNull public final android.widget.TextView tvSongLookMore;

  /**
   * Instantiates a new fragment music sug binding.
   *
   * @param _bindingComponent the bindingComponent
   * @param _root the root
   * @param _localFieldCount the localFieldCount
   * @param slPopSongs the sl pop songs
   * @param srPopSongsList the sr pop songs list
   * @param srSongList the sr song list
   * @param tvSongLookMore the tv song look more
   */
  public FragmentMusicSugBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout slPopSongs,
      stark.common.basic.view.container.StkRecycleView srPopSongsList,
      stark.common.basic.view.container.StkRecycleView srSongList,
      android.widget.TextView tvSongLookMore) {
    // Field count is forwarded. The four views become final fields after this.
    super(_bindingComponent, _root, _localFieldCount);
    // The refresh layout is kept apart from the list it wraps, so the two can be driven
    // separately.
    this.slPopSongs = slPopSongs;
    this.srPopSongsList = srPopSongsList;
    this.srSongList = srSongList;
    this.tvSongLookMore = tvSongLookMore;
  }
}
