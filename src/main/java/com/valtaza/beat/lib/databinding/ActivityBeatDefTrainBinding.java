/*
 * Abstract binding for the training screen that exposes the layout's training view and back image
 * as final fields.
 */
package com.valtaza.beat.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valtaza.beat.lib.core.BeatTrainView;

public abstract class ActivityBeatDefTrainBinding extends ViewDataBinding {
  @NonNull
  public final BeatTrainView beatTrainView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Stores the two views after passing the binding component, root and observable field count to
   * the base class.
   */
  public ActivityBeatDefTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BeatTrainView beatTrainView, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beatTrainView = beatTrainView;
    this.ivBack = ivBack;
  }
}
