/*
 * Abstract binding for the staff settings fragment layout. It holds the back button, the clef list
 * and the show-prompt switch as non-null references, and a subclass supplies each of them once
 * through the constructor.
 */
package com.valtaza.piano.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPianoStaffSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvClef;

  @NonNull
  public final SwitchCompat switchShowPrompt;

  public FragmentPianoStaffSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvClef, SwitchCompat switchShowPrompt) {
    // _localFieldCount is the number of observable fields the subclass tracks. The implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvClef = rvClef;
    this.switchShowPrompt = switchShowPrompt;
  }
}
