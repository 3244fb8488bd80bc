/*
 * Fills AudioTrimView's waveform slot with a bitmap stretched across the whole track, between the
 * shadow rect's top and bottom. The bitmap comes from an attribute or a bundled image during
 * construction, and setAudioWaveBmp can replace it later.
 */
package flc.ast.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import flc.ast.R;

import com.blankj.utilcode.util.ImageUtils;

public class StkAudioTrackView extends AudioTrimView {

    public Bitmap waveBitmap;

    public StkAudioTrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void drawWave(Canvas canvas) {
        if (waveBitmap == null) {
            return;
        }
        // Uses the same bounds as the track background drawn just before it, so the wave spans the
        // full track under the handles and shadows.
        RectF rectF = new RectF(leftShadowRect);
        rectF.left = trackLeft;
        rectF.right = trackRight;
        canvas.drawBitmap(waveBitmap, null, rectF, null);
    }

    /**
     * The waveform comes from the stv_waveDrawable attribute. If that attribute is missing or
     * cannot be converted, a bundled track image is used instead.
     */
    @Override
    public void initAttrs(AttributeSet attrs) {
        super.initAttrs(attrs);
        if (attrs == null) {
            waveBitmap = BitmapFactory.decodeResource(getResources(), mydxx.wyys.kopsb.R.mipmap.aa_icon_track);
            return;
        }

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StkAudioTrackView);
        Drawable waveDrawable = ta.getDrawable(R.styleable.StkAudioTrackView_stv_waveDrawable);
        if (waveDrawable != null) {
            waveBitmap = ImageUtils.drawable2Bitmap(waveDrawable);
        }
        if (waveBitmap == null) {
            waveBitmap = BitmapFactory.decodeResource(getResources(), mydxx.wyys.kopsb.R.mipmap.aa_icon_track);
        }
        ta.recycle();
    }

    public void setAudioWaveBmp(Bitmap avgWaveBmp) {
        waveBitmap = avgWaveBmp;
        // The redraw is posted, so it runs on the UI thread even when the bitmap is set from
        // another thread.
        post(this::invalidate);
    }
}
