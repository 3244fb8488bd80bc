/*
 * Keeps typed references to the nine views of the free-play piano layout, so screen code reaches
 * them as public final fields: six ImageViews, a PianoKeyBoard, a PianoSeekBar and a TextView. A
 * subclass finds each view in the inflated tree and passes it to the protected constructor, which
 * stores them in parameter order. Nothing else is held or computed here.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPianoFreeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPianoFreeBack;

    @NonNull
    public final android.widget.ImageView ivPianoFreeRECStart;

    @NonNull
    public final android.widget.ImageView ivPianoFreeRecord;

    @NonNull
    public final android.widget.ImageView ivPianoFreeScaleAdd;

    @NonNull
    public final android.widget.ImageView ivPianoFreeScaleMinus;

    @NonNull
    public final android.widget.ImageView ivPianoFreeSelSong;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoKeyBoard pianoKeyBoard;

    @NonNull
    public final com.valtaza.piano.lib.widget.PianoSeekBar pianoSeekBar;

    @NonNull
    public final android.widget.TextView tvPianoFreeTime;

    /**
     * Parameter order is the contract with the subclass, which passes bindings slots 1 through 9
     * in this sequence. Six neighbours share the ImageView type, so a swap among them would
     * compile yet put a view in the wrong field. _localFieldCount is forwarded to ViewDataBinding
     * unchanged.
     */
    protected ActivityPianoFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivPianoFreeBack,
            android.widget.ImageView ivPianoFreeRECStart,
            android.widget.ImageView ivPianoFreeRecord,
            android.widget.ImageView ivPianoFreeScaleAdd,
            android.widget.ImageView ivPianoFreeScaleMinus,
            android.widget.ImageView ivPianoFreeSelSong,
            com.valtaza.piano.lib.widget.PianoKeyBoard pianoKeyBoard,
            com.valtaza.piano.lib.widget.PianoSeekBar pianoSeekBar,
            android.widget.TextView tvPianoFreeTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPianoFreeBack = ivPianoFreeBack;
        this.ivPianoFreeRECStart = ivPianoFreeRECStart;
        this.ivPianoFreeRecord = ivPianoFreeRecord;
        this.ivPianoFreeScaleAdd = ivPianoFreeScaleAdd;
        this.ivPianoFreeScaleMinus = ivPianoFreeScaleMinus;
        this.ivPianoFreeSelSong = ivPianoFreeSelSong;
        this.pianoKeyBoard = pianoKeyBoard;
        this.pianoSeekBar = pianoSeekBar;
        this.tvPianoFreeTime = tvPianoFreeTime;
    }
}
