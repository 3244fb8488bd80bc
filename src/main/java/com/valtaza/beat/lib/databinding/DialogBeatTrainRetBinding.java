/*
 * Abstract binding for the result dialog layout, exposing its percent, play-again and next-level
 * text views as final fields set once in the constructor.
 */
package com.valtaza.beat.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBeatTrainRetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPlayAgain;

  /**
   * Callers must pass the views in field order: next level, percent, play again.
   */
  public DialogBeatTrainRetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNextLevel, TextView tvPercent, TextView tvPlayAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNextLevel = tvNextLevel;
    this.tvPercent = tvPercent;
    this.tvPlayAgain = tvPlayAgain;
  }
}
