/*
 * Base binding for the one-synthesis screen. A subclass such as ActivityOneSynthesisBindingImpl
 * resolves the back button, the tvOneAdd layout, the audio list and the save text, then passes
 * them to this constructor, which stores them in final public fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.SlideRecyclerView;

/**
 * Holds typed references to the one-synthesis screen views, one field per layout id.
 */
public abstract class ActivityOneSynthesisBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivOneBack;
    @NonNull
    public final SlideRecyclerView srSelAudioList;
    @NonNull
    public final LinearLayout tvOneAdd;
    @NonNull
    public final TextView tvSave;
    public ActivityOneSynthesisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivOneBack
        , SlideRecyclerView srSelAudioList
        , LinearLayout tvOneAdd
        , TextView tvSave
        ) {
        // The superclass receives the component, the root and the local observable field count,
        // which ActivityOneSynthesisBindingImpl passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOneBack = ivOneBack;
        this.srSelAudioList = srSelAudioList;
        this.tvOneAdd = tvOneAdd;
        this.tvSave = tvSave;
    }

}
