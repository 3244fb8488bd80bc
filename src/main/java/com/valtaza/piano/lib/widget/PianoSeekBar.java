/*
 * Draws a draggable thumb bitmap across the view, with its width a fixed fraction of the view
 * width. onSizeChanged sizes the thumb, and touch events move it and report its left edge to
 * ProgressChangeListener as a fraction from 0 to 1. moveTo positions it from outside without
 * firing the listener. rectDestThumb is the one piece of state shared by sizing, touch, moveTo and
 * drawing, and it only exists after the first size change.
 */
package com.valtaza.piano.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;

import mydxx.wyys.kopsb.R;

/**
 * 钢琴虚拟屏幕滚动条.
 */
@Keep
public class PianoSeekBar extends View
{
    /**
     * Thumb image, taken from the psb_thumb attribute or the default drawable, and stretched into
     * rectDestThumb when drawn.
     */
    private Bitmap bmpThumb;

    private Paint paint;

    /**
     * Thumb width as a fraction of the view width. The default is 12 divided by the number of
     * entries in PianoConst.WHITEKEY_CODE.
     */
    private float ratioKeyCountInScreen = 12f / PianoConst.WHITEKEY_CODE.length;

    /**
     * Null until the first size change, so onDraw and moveTo skip their work until then.
     */
    private RectF rectDestThumb;

    private ProgressChangeListener progressChangeListener;

    /**
     * Receives the thumb's left edge as a fraction of its travel, 0 at the far left and 1 at the
     * far right.
     */
    public interface ProgressChangeListener
    {
        void onProgressChanged(float progress);
    }

    public PianoSeekBar(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PianoSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public PianoSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.valtaza.piano.lib.R.styleable.PianoSeekBar);
        Drawable drawable = typedArray.getDrawable(com.valtaza.piano.lib.R.styleable.PianoSeekBar_psb_thumb);
        // No thumb attribute was set, so the bundled drawable is used instead.
        if (drawable == null)
            drawable = getResources().getDrawable(R.drawable.ic_piano_seekbar_thumb);
        bmpThumb = ImageUtils.drawable2Bitmap(drawable);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔抗据齿
    }

    /**
     * Sizes the thumb from the current width, height and ratio. The first call places it at the
     * left edge. Later calls keep the left edge and only shift it back if the new width would run
     * past the right edge.
     */
    private void calRectDestThumb()
    {
        if (rectDestThumb == null)
        {
            rectDestThumb = new RectF();
            rectDestThumb.left = 0;
            rectDestThumb.right = 0 + getWidth() * ratioKeyCountInScreen;
            rectDestThumb.top = 0;
            rectDestThumb.bottom = getHeight();
        } else
        {
            rectDestThumb.right = rectDestThumb.left + getWidth() * ratioKeyCountInScreen;
            rectDestThumb.bottom = getHeight();
            // Example: left 800, view width 1000, ratio 0.25 gives right 1050, so the thumb is
            // pinned to right 1000, left 750.
            if (rectDestThumb.right > getWidth())
            {
                rectDestThumb.right = getWidth();
                rectDestThumb.left = rectDestThumb.right - getWidth() * ratioKeyCountInScreen;
            }
        }

        invalidate();
    }

    private void handleTouch(float x, float y)
    {
        // The thumb's width is kept; only its position follows the finger.
        float thumbWidth = rectDestThumb.width();

        // Centres the thumb on the finger and clamps it inside the view. Example: width 1000,
        // thumb 250, x 500 gives left 375; x 50 gives left -75, clamped to 0.
        rectDestThumb.left = x - thumbWidth / 2f;
        if (rectDestThumb.left < 0)
            rectDestThumb.left = 0;
        else if (rectDestThumb.left + thumbWidth > getWidth())
            rectDestThumb.left = getWidth() - thumbWidth;

        rectDestThumb.right = rectDestThumb.left + thumbWidth;
        invalidate();

        if (progressChangeListener != null)
        {
            // Left edge over the travel range. Continuing the example, 375 / (1000 - 250) = 0.5.
            float ratio = rectDestThumb.left / (getWidth() - thumbWidth);
            progressChangeListener.onProgressChanged(ratio);
        }
    }

    public void moveTo(float pianoRatio)
    {
        if (pianoRatio < 0)
            pianoRatio = 0;
        else if (pianoRatio > 1)
            pianoRatio = 1;

        // Before the first size change there is no thumb size, so the requested position is
        // dropped.
        if (rectDestThumb == null)
            return;

        float thumbWidth = rectDestThumb.width();

        // Example: width 1000, thumb 250, ratio 0.4 gives left 300, right 550.
        rectDestThumb.left = (getWidth() - thumbWidth) * pianoRatio;
        rectDestThumb.right = rectDestThumb.left + thumbWidth;
        // Only reached when the thumb is wider than the view; it is then pinned to the right edge.
        if (rectDestThumb.right > getWidth())
        {
            rectDestThumb.right = getWidth();
            rectDestThumb.left = rectDestThumb.right - thumbWidth;
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (rectDestThumb != null)
            canvas.drawBitmap(bmpThumb, null, rectDestThumb, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        calRectDestThumb();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // DOWN and MOVE return true so that later events of the gesture keep arriving. UP moves
        // the thumb a last time, then defers to View.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                handleTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                handleTouch(event.getX(), event.getY());
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setProgressChangeListener(ProgressChangeListener progressChangeListener)
    {
        this.progressChangeListener = progressChangeListener;
    }

    /**
     * 屏幕内键数的比值.
     */
    public void setRatioKeyCountInScreen(float ratioKeyCountInScreen)
    {
        // An unchanged ratio neither resizes nor redraws.
        if (this.ratioKeyCountInScreen == ratioKeyCountInScreen)
            return;

        this.ratioKeyCountInScreen = ratioKeyCountInScreen;

        // Before layout the ratio is only stored; the next onSizeChanged sizes the thumb with it.
        if (getWidth() <= 0)
            return;

        calRectDestThumb();
    }
}
