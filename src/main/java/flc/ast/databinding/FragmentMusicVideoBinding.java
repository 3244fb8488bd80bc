/*
 * Holds typed references to seventeen views of a music video fragment layout, each exposed as a
 * public final field: six ImageViews, six StkRelativeLayouts and five StkLinearLayouts. The
 * protected constructor stores every view a subclass passes, in parameter order, and does nothing
 * else.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMusicVideoBinding extends ViewDataBinding {
    /**
     * Six ImageViews numbered 1 to 6; only their constructor position tells them apart.
     */
    @NonNull
    public final android.widget.ImageView Play1;

    @NonNull
    public final android.widget.ImageView Play2;

    @NonNull
    public final android.widget.ImageView Play3;

    @NonNull
    public final android.widget.ImageView Play4;

    @NonNull
    public final android.widget.ImageView Play5;

    @NonNull
    public final android.widget.ImageView Play6;

    /**
     * Six StkRelativeLayout containers follow the images, again told apart only by parameter
     * order.
     */
    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout srDynamicRhythm;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout srJoyfulBright;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout srLivelySummer;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout srLyricalRomance;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout srQuietGentle;

    @NonNull
    public final stark.common.basic.view.container.StkRelativeLayout srSaxophone;

    /**
     * Despite the tv prefix, these five fields are StkLinearLayout containers, not TextViews, so a
     * cast to TextView would fail.
     */
    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout tvGradient;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout tvLeftRight;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout tvStackUp;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout tvUpDown;

    @NonNull
    public final stark.common.basic.view.container.StkLinearLayout tvWindow;

    /**
     * Seventeen parameters come in three groups, each of one type, so a subclass that swaps two
     * within a group still compiles; keep the order aligned with the views it passes.
     * _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected FragmentMusicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView Play1,
            android.widget.ImageView Play2,
            android.widget.ImageView Play3,
            android.widget.ImageView Play4,
            android.widget.ImageView Play5,
            android.widget.ImageView Play6,
            stark.common.basic.view.container.StkRelativeLayout srDynamicRhythm,
            stark.common.basic.view.container.StkRelativeLayout srJoyfulBright,
            stark.common.basic.view.container.StkRelativeLayout srLivelySummer,
            stark.common.basic.view.container.StkRelativeLayout srLyricalRomance,
            stark.common.basic.view.container.StkRelativeLayout srQuietGentle,
            stark.common.basic.view.container.StkRelativeLayout srSaxophone,
            stark.common.basic.view.container.StkLinearLayout tvGradient,
            stark.common.basic.view.container.StkLinearLayout tvLeftRight,
            stark.common.basic.view.container.StkLinearLayout tvStackUp,
            stark.common.basic.view.container.StkLinearLayout tvUpDown,
            stark.common.basic.view.container.StkLinearLayout tvWindow) {
        // The superclass constructor must run before the fields are assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.Play1 = Play1;
        this.Play2 = Play2;
        this.Play3 = Play3;
        this.Play4 = Play4;
        this.Play5 = Play5;
        this.Play6 = Play6;
        this.srDynamicRhythm = srDynamicRhythm;
        this.srJoyfulBright = srJoyfulBright;
        this.srLivelySummer = srLivelySummer;
        this.srLyricalRomance = srLyricalRomance;
        this.srQuietGentle = srQuietGentle;
        this.srSaxophone = srSaxophone;
        this.tvGradient = tvGradient;
        this.tvLeftRight = tvLeftRight;
        this.tvStackUp = tvStackUp;
        this.tvUpDown = tvUpDown;
        this.tvWindow = tvWindow;
    }
}
