/*
 * Holds the three views of the picture selection layout as public final fields: an ImageView, a
 * StkRecycleView list and a TextView. The protected constructor assigns each field once from the
 * view a subclass looks up by id and passes in.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelPictureBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSelPicBack;

    @NonNull
    public final stark.common.basic.view.container.StkRecycleView rvSelPicList;

    @NonNull
    public final android.widget.TextView tvSelPicNext;

    protected ActivitySelPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivSelPicBack,
            stark.common.basic.view.container.StkRecycleView rvSelPicList,
            android.widget.TextView tvSelPicNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelPicBack = ivSelPicBack;
        this.rvSelPicList = rvSelPicList;
        this.tvSelPicNext = tvSelPicNext;
    }
}
