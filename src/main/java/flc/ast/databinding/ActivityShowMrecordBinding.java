/*
 * Holds final references to the views of the recorded-audio playback screen: three image views, a
 * seek bar and three text views. A subclass finds the views and passes them in, so each instance
 * keeps the views it was built with.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShowMrecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMusicPan;

  @NonNull
  public final ImageView ivRecordBack;

  @NonNull
  public final ImageView ivStartPaly;

  @NonNull
  public final SeekBar sbMusic;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvLength1;

  @NonNull
  public final TextView tvLength2;

  /**
   * View parameters come in alphabetical order of their names; _localFieldCount is the number of
   * observed fields, which the binding below passes as 0.
   */
  public ActivityShowMrecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMusicPan, ImageView ivRecordBack, ImageView ivStartPaly, SeekBar sbMusic,
      TextView tvAudioTitle, TextView tvLength1, TextView tvLength2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMusicPan = ivMusicPan;
    this.ivRecordBack = ivRecordBack;
    this.ivStartPaly = ivStartPaly;
    this.sbMusic = sbMusic;
    this.tvAudioTitle = tvAudioTitle;
    this.tvLength1 = tvLength1;
    this.tvLength2 = tvLength2;
  }
}
