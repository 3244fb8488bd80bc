/*
 * Base binding for the material selection screen. A subclass finds the five views and passes them
 * to the constructor, which stores each one in a final public field for direct use.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Holds typed references to the material selection screen's empty view, search field, clear and
 * back buttons, and list.
 */
public abstract class ActivitySelectMaterialBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout NoList;
    @NonNull
    public final EditText etSearchKey;
    @NonNull
    public final ImageView ivClearKey;
    @NonNull
    public final ImageView ivSelBack;
    @NonNull
    public final StkRecycleView srSelMaterList;
    public ActivitySelectMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout NoList
        , EditText etSearchKey
        , ImageView ivClearKey
        , ImageView ivSelBack
        , StkRecycleView srSelMaterList
        ) {
        // Each field is assigned once, after the superclass has stored the component, the root and
        // the local observable field count, and none can be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.NoList = NoList;
        this.etSearchKey = etSearchKey;
        this.ivClearKey = ivClearKey;
        this.ivSelBack = ivSelBack;
        this.srSelMaterList = srSelMaterList;
    }

}
