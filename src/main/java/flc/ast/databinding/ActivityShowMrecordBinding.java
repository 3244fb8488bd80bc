package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the recording playback screen, one final field per layout id.
 */
public abstract class ActivityShowMrecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRecordBack;

  @NonNull
  public final ImageView ivStartPaly;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Views arrive already cast by the implementation; the count of local fields is passed to the
   * base class unchanged.
   */
  public ActivityShowMrecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView musicPan, ImageView recordBack, ImageView startPlay, SeekBar musicSeekBar,
      TextView audioTitle, TextView length1, TextView length2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = musicPan;
    this.ivRecordBack = recordBack;
    this.ivStartPaly = startPlay;
    this.sbProgress = musicSeekBar;
    this.tvFileName = audioTitle;
    this.tvPlayTime = length1;
    this.tvTotalTime = length2;
  }
}
