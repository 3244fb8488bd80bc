/*
 * Gives typed access to the five views of the song selection layout: two ImageViews, two
 * RecyclerViews and a TextView. The protected constructor stores each view the subclass passes, in
 * parameter order, into its public final field.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelSongBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSelSongBack;

    @NonNull
    public final android.widget.ImageView ivSelSongImport;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSelSongDetails;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSelSongKind;

    @NonNull
    public final android.widget.TextView selSongNoData;

    /**
     * The two RecyclerView parameters sit side by side, so swapping their arguments would compile
     * yet leave rvSelSongDetails and rvSelSongKind holding each other's list.
     */
    protected ActivitySelSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivSelSongBack,
            android.widget.ImageView ivSelSongImport,
            androidx.recyclerview.widget.RecyclerView rvSelSongDetails,
            androidx.recyclerview.widget.RecyclerView rvSelSongKind,
            android.widget.TextView selSongNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelSongBack = ivSelSongBack;
        this.ivSelSongImport = ivSelSongImport;
        this.rvSelSongDetails = rvSelSongDetails;
        this.rvSelSongKind = rvSelSongKind;
        this.selSongNoData = selSongNoData;
    }
}
