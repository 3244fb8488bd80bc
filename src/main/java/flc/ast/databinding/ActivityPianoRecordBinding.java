/*
 * Exposes the four views of the piano record layout as public final fields set once by the
 * protected constructor: two ImageViews, a TextView and a RecyclerView. A subclass supplies them
 * in parameter order after locating them by id.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPianoRecordBack;

    @NonNull
    public final android.widget.ImageView ivPianoRecordClear;

    @NonNull
    public final android.widget.TextView pianoRecordNoData;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPianoRecord;

    /**
     * _localFieldCount is forwarded unchanged to ViewDataBinding, and each view is stored as
     * given.
     */
    protected ActivityPianoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivPianoRecordBack,
            android.widget.ImageView ivPianoRecordClear,
            android.widget.TextView pianoRecordNoData,
            androidx.recyclerview.widget.RecyclerView rvPianoRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPianoRecordBack = ivPianoRecordBack;
        this.ivPianoRecordClear = ivPianoRecordClear;
        this.pianoRecordNoData = pianoRecordNoData;
        this.rvPianoRecord = rvPianoRecord;
    }
}
