/*
 * Holds final references to the singer-details screen's views: an event container, two image views
 * and a WebView. The constructor hands the root and observed-field count to ViewDataBinding and
 * then stores each view. The fields are marked @NonNull, so a subclass is expected to pass views
 * that exist.
 */
package flc.ast.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkEvent1Container;

public abstract class ActivitySingerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final StkEvent1Container container;

  @NonNull
  public final ImageView ivSingDesBack;

  @NonNull
  public final ImageView ivSingDesShave;

  @NonNull
  public final WebView myWebView;

  public ActivitySingerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StkEvent1Container container, ImageView ivSingDesBack, ImageView ivSingDesShave,
      WebView myWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivSingDesBack = ivSingDesBack;
    this.ivSingDesShave = ivSingDesShave;
    this.myWebView = myWebView;
  }
}
