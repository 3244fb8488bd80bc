/*
 * Base binding for the edit-record dialog; it takes delete, rename and share-like text views but
 * stores none of them.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogEditRecordBinding extends ViewDataBinding {
  public DialogEditRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDelete, TextView tvRename, TextView tvShave) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
