/*
 * Base binding for the delete-record dialog; it accepts cancel and confirm image views and keeps
 * neither.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDelRecordBinding extends ViewDataBinding {
  public DialogDelRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCancel, ImageView ivConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
