package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds typed references to the material selection screen's ad container, search field, back and
 * save buttons, and list.
 */
public abstract class ActivitySelectMaterialBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClearKey;
    @NonNull
    public final ImageView ivSelBack;
    @NonNull
    public final StkRecycleView rvMaterial;
    /**
     * The subclass passes the views in this parameter order, so reordering here silently
     * mismatches view types.
     */
    public ActivitySelectMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adView_
        , EditText etSearch_
        , ImageView ivBack_
        , ImageView ivSave_
        , StkRecycleView rvMaterial_
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = adView_;
        this.etSearch = etSearch_;
        this.ivClearKey = ivBack_;
        this.ivSelBack = ivSave_;
        this.rvMaterial = rvMaterial_;
    }

}
