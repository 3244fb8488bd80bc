/*
 * Gives typed access to the singer profile layout. It holds five StkLinearLayout containers whose
 * names match five of the TextViews (Chinese and tvChinese, EuropeAmerica and tvEuropeAmerica,
 * Japan and tvJapan, korea and tvKorea, Other and tvOther), plus a SmartRefreshLayout, an
 * StkRecycleView list and a tvSingLookMore text. A concrete subclass finds these views and passes
 * them to the protected constructor, which stores each one once after the base ViewDataBinding is
 * built.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSingerProfileBinding extends ViewDataBinding {
    /**
     * The field names follow the view ids, so Chinese, EuropeAmerica, Japan and Other keep their
     * capital letters and korea stays lower case. Code must refer to them by these exact
     * spellings.
     */
    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout Chinese;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout EuropeAmerica;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout Japan;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout Other;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout korea;

    /**
     * slPopSinger is the refresh layout and srPopSingerList is the singer list; both are typed to
     * their library classes, not plain Android views.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout slPopSinger;

    @NonNull
    public final stark.common.basic.view.container.StkRecycleView srPopSingerList;

    @NonNull
    public final android.widget.TextView tvChinese;

    @NonNull
    public final android.widget.TextView tvEuropeAmerica;

    @NonNull
    public final android.widget.TextView tvJapan;

    @NonNull
    public final android.widget.TextView tvKorea;

    @NonNull
    public final android.widget.TextView tvOther;

    @NonNull
    public final android.widget.TextView tvSingLookMore;

    /**
     * The parameter order is the order in which the subclass passes its found views. Swapping two
     * parameters of the same type, such as two StkLinearLayouts, would compile but bind the wrong
     * view to a field.
     */
    protected FragmentSingerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            stark.common.basic.view.container.StkLinearLayout Chinese,
            stark.common.basic.view.container.StkLinearLayout EuropeAmerica,
            stark.common.basic.view.container.StkLinearLayout Japan,
            stark.common.basic.view.container.StkLinearLayout Other,
            stark.common.basic.view.container.StkLinearLayout korea,
            com.scwang.smartrefresh.layout.SmartRefreshLayout slPopSinger,
            stark.common.basic.view.container.StkRecycleView srPopSingerList,
            android.widget.TextView tvChinese,
            android.widget.TextView tvEuropeAmerica,
            android.widget.TextView tvJapan,
            android.widget.TextView tvKorea,
            android.widget.TextView tvOther,
            android.widget.TextView tvSingLookMore) {
        // The base constructor must run before any field is assigned, so the fields hold their
        // views only once the binding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.Chinese = Chinese;
        this.EuropeAmerica = EuropeAmerica;
        this.Japan = Japan;
        this.Other = Other;
        this.korea = korea;
        this.slPopSinger = slPopSinger;
        this.srPopSingerList = srPopSingerList;
        this.tvChinese = tvChinese;
        this.tvEuropeAmerica = tvEuropeAmerica;
        this.tvJapan = tvJapan;
        this.tvKorea = tvKorea;
        this.tvOther = tvOther;
        this.tvSingLookMore = tvSingLookMore;
    }
}
