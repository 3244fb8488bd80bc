/*
 * Holds the four views of the rhythm fragment layout as public final fields. A concrete binding
 * subclass finds the views and passes them in once through the protected constructor, after the
 * base ViewDataBinding has been built from the component and root.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRhythmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llRhythmMore;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecord;

    @NonNull
    public final android.widget.TextView tvFreestylePlay;

    @NonNull
    public final android.widget.TextView tvNoData;

    /**
     * _localFieldCount goes straight to the base class. The four views arrive already cast by the
     * subclass, in the same order as the fields are declared.
     */
    protected FragmentRhythmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout llRhythmMore,
            androidx.recyclerview.widget.RecyclerView rvRecord,
            android.widget.TextView tvFreestylePlay,
            android.widget.TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRhythmMore = llRhythmMore;
        this.rvRecord = rvRecord;
        this.tvFreestylePlay = tvFreestylePlay;
        this.tvNoData = tvNoData;
    }
}
