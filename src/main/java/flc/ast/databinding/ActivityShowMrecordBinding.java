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
  public final ImageView musicPan;

  @NonNull
  public final ImageView recordBack;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final TextView length1;

  @NonNull
  public final TextView length2;

  /**
   * Views arrive already cast by the implementation; the count of local fields is passed to the
   * base class unchanged.
   */
  public ActivityShowMrecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView musicPan, ImageView recordBack, ImageView startPlay, SeekBar musicSeekBar,
      TextView audioTitle, TextView length1, TextView length2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicPan = musicPan;
    this.recordBack = recordBack;
    this.startPlay = startPlay;
    this.musicSeekBar = musicSeekBar;
    this.audioTitle = audioTitle;
    this.length1 = length1;
    this.length2 = length2;
  }
}
