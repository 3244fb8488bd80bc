/*
 * Base binding for the clear-record dialog; it takes cancel and confirm image views but stores
 * neither.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogClearRecordBinding extends ViewDataBinding {
  public DialogClearRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
