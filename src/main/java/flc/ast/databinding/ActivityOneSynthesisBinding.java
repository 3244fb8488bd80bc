package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import flc.ast.utils.SlideRecyclerView;

/**
 * Holds typed references to the one-synthesis screen views. Field names differ from the layout
 * ids; for example, backView is ivOneBack.
 */
public abstract class ActivityOneSynthesisBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backView;
    @NonNull
    public final SlideRecyclerView selAudioList;
    @NonNull
    public final LinearLayout addView;
    @NonNull
    public final TextView saveView;
    /**
     * The argument order must match the subclass super call, because it passes views positionally.
     */
    public ActivityOneSynthesisBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backView_
        , SlideRecyclerView SelAudioList_
        , LinearLayout adView_
        , TextView saveView_
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView_;
        this.selAudioList = SelAudioList_;
        this.addView = adView_;
        this.saveView = saveView_;
    }

}
