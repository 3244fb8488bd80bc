/*
 * Draws a horizontal trim track with a draggable start handle, a draggable end handle and the band
 * between them, and converts handle positions into start and end times in milliseconds. onMeasure
 * builds every rectangle and the pixels-per-millisecond scale. onTouchEvent moves those rectangles
 * in place during a drag and recomputes startTime and endTime. onDraw paints the background, the
 * subclass waveform, the shadows, the handles, a play line and optional time labels. The label
 * layout methods read the handle rectangles, so the view must be measured before it is touched or
 * drawn. The listener is told only on release, and only if a dragged value differs from its value
 * at the press.
 */
package flc.ast.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import flc.ast.R;

import com.blankj.utilcode.util.ImageUtils;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * Subclasses supply the waveform through drawWave. onDraw calls it after the track background and
 * before the shadows and handles, so shadows and handles cover the wave.
 */
public abstract class AudioTrimView extends View {

    public RectF leftHandleRect;
    public RectF rightHandleRect;
    public RectF middleRect;//移动背景占位框
    public RectF leftShadowRect; // 左侧阴影矩形,其上下边界也是轨道的上下边界
    public RectF rightShadowRect;
    public Paint bgPaint;
    public Paint playLinePaint;
    public float lastTouchX;
    public float lastTouchY;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public boolean isDraggingLeft = false;
    public boolean isDraggingRight = false;
    public boolean isDraggingMiddle = false;//拖动中间
    public int barInset;     // 左右把手上下内缩的间距
    public float trackLeft;
    public float trackRight;
    /**
     * Track width minus both handle widths, set in onMeasure. It stays zero until then, which
     * setDuration uses to tell whether the scale can be computed yet.
     */
    public int maxBarWidth;  // 左右把手可拖动的最大距离
    public long duration;    // 区间总时长
    /**
     * Until a duration is set and the view is measured, one dp of track stands for one second.
     * After that the scale becomes maxBarWidth / duration; for example, 600 px over 60000 ms gives
     * 0.01 px per ms.
     */
    public float pixelsPerMs = DensityUtil.dip2px(1) / 1000.f;
    public long startTime;      // 起始时间戳
    public long endTime;        // 结束时间戳
    public long playTime;
    public TrackChangeListener listener;
    public boolean showTime = false;
    public int timeTextMargin = DensityUtil.dip2px(5);
    public float startTextY;
    public float endTextY;
    public float startTextX;
    public float endTextX;
    /**
     * Snapshots taken on ACTION_DOWN, so that release can tell whether a drag actually changed a
     * value.
     */
    public long downStartTime;  // 按下时的起始时间戳
    public long downEndTime;    // 按下时的结束时间戳
    public TimePos timePos = TimePos.TOP;
    public float textHeight;
    public Paint timePaint;
    /**
     * These are built while startTime and endTime are still 0, so both labels show the zero time
     * until a drag or setDuration updates them.
     */
    public String startTimeText = TimeUtil.getMmss(startTime);
    public String endTimeText = TimeUtil.getMmss(endTime);
    public float cornerRadius = 10f;
    public int trackBgColor = Color.parseColor("#00000000");
    public int shadowColor = Color.parseColor("#50666666");
    public int middleShadowColor = Color.parseColor("#00000000");

    public AudioTrimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioTrimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public abstract void drawWave(Canvas canvas);

    /**
     * Reads styled attributes, keeping the field defaults for any attribute that is not set, then
     * falls back to bundled handle images and creates the paints. It runs from the constructor, so
     * in an override any subclass field with an initializer is assigned only after this method
     * returns.
     */
    public void initAttrs(AttributeSet attrs) {
        int timeTextSize = DensityUtil.dip2px(10);
        int timeTextColor = Color.parseColor("#000000");
        int playLineColor = Color.parseColor("#FF0000");
        int playLineWidth = DensityUtil.dip2px(2);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AudioTrimView);
            trackBgColor = typedArray.getColor(R.styleable.AudioTrimView_atv_trackBgColor, trackBgColor);
            shadowColor = typedArray.getColor(R.styleable.AudioTrimView_atv_shadowColor, shadowColor);
            middleShadowColor = typedArray.getColor(R.styleable.AudioTrimView_atv_middleShadowColor, middleShadowColor);
            cornerRadius = typedArray.getDimension(R.styleable.AudioTrimView_atv_cornerRadius, cornerRadius);
            Drawable startDrawable = typedArray.getDrawable(R.styleable.AudioTrimView_atv_leftDrawable);
            if (startDrawable != null) {
                leftBitmap = ImageUtils.drawable2Bitmap(startDrawable);
            }
            Drawable endDrawable = typedArray.getDrawable(R.styleable.AudioTrimView_atv_rightDrawable);
            if (endDrawable != null) {
                rightBitmap = ImageUtils.drawable2Bitmap(endDrawable);
            }

            showTime = typedArray.getBoolean(R.styleable.AudioTrimView_atv_showTime, false);
            timeTextSize = typedArray.getDimensionPixelSize(R.styleable.AudioTrimView_atv_timeTextSize, timeTextSize);
            timeTextColor = typedArray.getColor(R.styleable.AudioTrimView_atv_timeTextColor, timeTextColor);
            // The attribute's integer is matched against enum ordinals: 0 is TOP, 1 is CENTER and
            // 2 is BOTTOM.
            int timePosIndex = typedArray.getInt(R.styleable.AudioTrimView_atv_timePos, 0);
            TimePos matchedPos = null;
            for (TimePos tp : TimePos.values()) {
                if (tp.ordinal() == timePosIndex) {
                    matchedPos = tp;
                    break;
                }
            }
            timePos = matchedPos;
            timeTextMargin = typedArray.getDimensionPixelSize(R.styleable.AudioTrimView_atv_timeTextMargin, timeTextMargin);

            barInset = typedArray.getDimensionPixelSize(R.styleable.AudioTrimView_atv_barInset, barInset);
            playLineColor = typedArray.getColor(R.styleable.AudioTrimView_atv_playLineColor, playLineColor);
            playLineWidth = typedArray.getDimensionPixelSize(R.styleable.AudioTrimView_atv_playLineWidth, playLineWidth);
            typedArray.recycle();
        }
        // Handle images are needed by onMeasure and getCalHeight for sizing, so each missing one
        // is replaced with a bundled image.
        if (leftBitmap == null) {
            leftBitmap = BitmapFactory.decodeResource(getResources(), mydxx.wyys.kopsb.R.mipmap.zh2);
        }
        if (rightBitmap == null) {
            rightBitmap = BitmapFactory.decodeResource(getResources(), mydxx.wyys.kopsb.R.mipmap.yh2);
        }

        bgPaint = createPaint();

        timePaint = createPaint();
        timePaint.setTextSize(timeTextSize);
        timePaint.setColor(timeTextColor);
        // This must come after the text size is set, because textHeight is taken from the paint's
        // font metrics, and getCalHeight and onMeasure read textHeight.
        updateTextMetrics();

        playLinePaint = createPaint();
        playLinePaint.setColor(playLineColor);
        playLinePaint.setStrokeWidth(playLineWidth);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        configuration.getScaledTouchSlop();
    }

    public Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float currentX = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The press position decides the drag mode, checked in order: left handle, then
                // right handle, then the band between them. A press anywhere else falls through to
                // View's own handling.
                downStartTime = startTime;
                downEndTime = endTime;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (leftHandleRect.contains(lastTouchX, lastTouchY)) {
                    // 判断是否是拖动左侧把手
                    isDraggingLeft = true;
                    return true;
                } else if (rightHandleRect.contains(lastTouchX, lastTouchY)) {
                    // 判断是否是拖动右侧把手
                    isDraggingRight = true;
                    return true;
                } else if (middleRect.contains(lastTouchX, lastTouchY)) {
                    // 判断是否是拖动左右把手中间的占位框
                    isDraggingMiddle = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured from the previous event rather than from the press, so each
                // MOVE applies only the step since the last one.
                float deltaX = currentX - lastTouchX;
                lastTouchX = currentX;
                if (isDraggingLeft) {
                    // Stops a scrolling parent from taking over the gesture while a handle is
                    // being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 拖动左侧把手
                    if (deltaX != 0) {
                        if (deltaX > 0) {
                            // Moving right is capped by the gap to the right handle, so the
                            // handles can meet but not cross. For example, a 5 px gap and a 12 px
                            // step moves the handle only 5 px.
                            if (rightHandleRect.left - leftHandleRect.right < deltaX) {
                                deltaX = rightHandleRect.left - leftHandleRect.right;
                            }
                            leftHandleRect.offset(deltaX, 0);
                            middleRect.left += deltaX;
                            if (middleRect.left > middleRect.right) {
                                middleRect.left = middleRect.right;
                            }
                        } else if (deltaX < 0) {
                            // Moving left is capped at the track start. Because deltaX is negative
                            // here, the larger of the two negatives wins; for example, 8 px of
                            // room and a -20 px step moves the handle -8 px.
                            if (trackLeft - leftHandleRect.left > deltaX) {
                                deltaX = trackLeft - leftHandleRect.left;
                            }
                            leftHandleRect.offset(deltaX, 0);

                            middleRect.left += deltaX;
                            if (middleRect.left < leftHandleRect.right) {
                                middleRect.left = leftHandleRect.right;
                            }
                        }

                        // After clamping, the step can be zero when the handle already sits at a
                        // limit, and then no time, label or redraw is updated.
                        if (deltaX != 0) {
                            leftShadowRect.right = leftHandleRect.right;
                            // The start time is the left handle's offset from the track start
                            // divided by the scale. For example, 150 px at 0.01 px/ms gives 15000
                            // ms.
                            startTime = (long) ((leftHandleRect.left - trackLeft) / pixelsPerMs);
                            startTimeText = TimeUtil.getMmss(startTime);
                            layoutStartTime();
                            invalidate();
                        }
                    }

                    //在拖动左侧把手时更新区间起始时间的值
                    return true;
                } else if (isDraggingRight) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 拖动右侧把手
                    if (deltaX != 0) {
                        if (deltaX > 0) {
                            // Moving right is capped at the track end. Moving left, below, is
                            // capped where the right handle meets the left one.
                            if (trackRight - rightHandleRect.right < deltaX) {
                                deltaX = trackRight - rightHandleRect.right;
                            }
                            rightHandleRect.offset(deltaX, 0);
                            middleRect.right += deltaX;
                            if (middleRect.right > rightHandleRect.left) {
                                middleRect.right = rightHandleRect.left;
                            }
                        } else if (deltaX < 0) {
                            if (leftHandleRect.right - rightHandleRect.left > deltaX) {
                                deltaX = leftHandleRect.right - rightHandleRect.left;
                            }
                            rightHandleRect.offset(deltaX, 0);

                            middleRect.right += deltaX;
                            if (middleRect.right < middleRect.left) {
                                middleRect.right = middleRect.left;
                            }
                        }

                        if (deltaX != 0) {
                            rightShadowRect.left = rightHandleRect.left;
                            // The end time measures the right handle's left edge from the end of a
                            // left handle parked at the track start. With both handles at their
                            // ends this is maxBarWidth / pixelsPerMs, which equals the duration.
                            endTime = (long) ((rightHandleRect.left - trackLeft - leftHandleRect.width()) / pixelsPerMs);
                            endTimeText = TimeUtil.getMmss(endTime);
                            layoutEndTime();
                            invalidate();
                        }
                    }

                    //在拖动右侧把手时更新区间结束时间的逻辑
                    return true;
                } else if (isDraggingMiddle) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // 拖动左右把手中间的占位框，根据deltaX的正负方向判断左滑还是右滑，并实时更新左右把手的left和right属性，以平移左右把手和中间的占位框
                    if (deltaX != 0) {
                        if (deltaX > 0) {
                            // The whole range moves as one, limited by whichever handle would
                            // leave the track first, so its length in pixels never changes.
                            float maxRight = trackRight - rightHandleRect.right;
                            if (maxRight < deltaX) {
                                deltaX = maxRight;
                            }
                        } else {
                            float marginLeft = trackLeft - leftHandleRect.left;
                            if (marginLeft > deltaX) {
                                deltaX = marginLeft;
                            }
                        }

                        if (deltaX != 0) {
                            leftHandleRect.offset(deltaX, 0);
                            middleRect.offset(deltaX, 0);
                            rightHandleRect.offset(deltaX, 0);
                            leftShadowRect.right = leftHandleRect.right;
                            rightShadowRect.left = rightHandleRect.left;

                            startTime = (long) ((leftHandleRect.left - trackLeft) / pixelsPerMs);
                            endTime = (long) ((rightHandleRect.left - trackLeft - leftHandleRect.width()) / pixelsPerMs);
                            startTimeText = TimeUtil.getMmss(startTime);
                            endTimeText = TimeUtil.getMmss(endTime);
                            layoutStartTime();
                            layoutEndTime();
                            invalidate();
                        }
                    }

                    //在拖动中间占位框时更新起始时间和结束时间的逻辑
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release or cancel, trackChanged receives the new start time (the end time,
                // for the right handle), and then the callback for that drag type fires. A drag
                // that left its values unchanged reports nothing.
                if (listener != null) {
                    if (isDraggingLeft) {
                        if (startTime != downStartTime) {
                            listener.trackChanged(startTime);
                            listener.startMoved(startTime);
                        }
                    } else if (isDraggingRight) {
                        if (endTime != downEndTime) {
                            listener.trackChanged(endTime);
                            listener.endMoved(endTime);
                        }
                    } else if (isDraggingMiddle) {
                        if (startTime != downStartTime || endTime != downEndTime) {
                            listener.trackChanged(startTime);
                            listener.rangeMoved(startTime, endTime);
                        }
                    }
                }

                // All three flags are cleared, so the next MOVE does nothing until a new press
                // lands on a handle or the band.
                isDraggingLeft = false;
                isDraggingRight = false;
                isDraggingMiddle = false;
                // 在触摸事件结束时重置拖动状态
                break;
        }
        // Drags have already returned true on DOWN and MOVE. UP, CANCEL and presses outside the
        // rectangles reach View's own handling here.
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制整个轨道背景色
        bgPaint.setColor(trackBgColor);
        // The background spans the full track but takes its top and bottom from the shadow rect,
        // so it is inset by barInset just like the shadows.
        RectF trackBgRect = new RectF(leftShadowRect);
        trackBgRect.left = trackLeft;
        trackBgRect.right = trackRight;
        canvas.drawRoundRect(trackBgRect, cornerRadius, cornerRadius, bgPaint);
        drawWave(canvas);
        bgPaint.setColor(shadowColor);
        canvas.drawRoundRect(leftShadowRect, cornerRadius, cornerRadius, bgPaint);
        // 绘制尾部阴影
        canvas.drawRoundRect(rightShadowRect, cornerRadius, cornerRadius, bgPaint);
        bgPaint.setColor(middleShadowColor);
        canvas.drawRoundRect(middleRect, 0, 0, bgPaint);
        canvas.drawBitmap(leftBitmap, null, leftHandleRect, null);
        canvas.drawBitmap(rightBitmap, null, rightHandleRect, null);

        // The play line starts after the left handle's width, using the same origin as endTime,
        // and moves by playTime times the scale. For example, 30000 ms at 0.01 px/ms puts it 300
        // px past that width.
        float playLeft = trackLeft + leftHandleRect.width() + playTime * pixelsPerMs;
        canvas.drawLine(playLeft, leftShadowRect.top, playLeft, leftShadowRect.bottom, playLinePaint);

        if (!showTime) {
            return;
        }
        //绘制左右时间文本
        //绘制起始时间和结束时间
        canvas.drawText(startTimeText, startTextX, startTextY, timePaint);
        canvas.drawText(endTimeText, endTextX, endTextY, timePaint);
    }

    /**
     * The height comes only from the handle bitmap plus text and padding. All rectangles are
     * rebuilt here, with both handles placed at the current start and end times.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height offered by the parent's measure spec is discarded; only the width is kept.
        setMeasuredDimension(width, getCalHeight());
        trackLeft = getPaddingLeft();
        leftHandleRect = new RectF(0, 0, leftBitmap.getWidth(), leftBitmap.getHeight());
        float left;
        float top;
        // Only when labels are shown above the track does the handle start below a line of text
        // plus its margin.
        if (!showTime || timePos != TimePos.TOP) {
            left = getPaddingLeft();
            top = getPaddingTop();
        } else {
            left = getPaddingLeft();
            top = getPaddingTop() + textHeight + timeTextMargin;
        }

        leftHandleRect.offset(left, top);

        leftShadowRect = new RectF(leftHandleRect);
        leftShadowRect.top += barInset;
        leftShadowRect.bottom -= barInset;
        // The start label is laid out once leftHandleRect exists, and the end label waits for
        // rightHandleRect, since both layout methods read those rectangles.
        layoutStartTime();

        trackRight = width - getPaddingRight();
        rightHandleRect = new RectF(leftHandleRect);
        rightHandleRect.right = trackRight;
        rightHandleRect.left = rightHandleRect.right - leftHandleRect.width();

        rightShadowRect = new RectF(rightHandleRect);
        rightShadowRect.top = leftShadowRect.top;
        rightShadowRect.bottom = leftShadowRect.bottom;
        layoutEndTime();

        middleRect = new RectF();
        middleRect.left = leftHandleRect.right;
        middleRect.right = rightHandleRect.left;
        middleRect.top = leftShadowRect.top;
        middleRect.bottom = leftShadowRect.bottom;

        // The usable travel excludes one handle width at each end, matching the origin used by the
        // time formulas in onTouchEvent.
        maxBarWidth = (int) (trackRight - trackLeft - leftBitmap.getWidth() * 2);
        // Sets the scale for the duration, also one given before the view was measured, and puts
        // the handles back at the chosen start and end times.
        if (duration > 0) {
            pixelsPerMs = maxBarWidth * 1f / duration;
            // The left handle starts at the track start and moves right by startTime on the new
            // scale. The right handle starts at the track end and moves left by duration minus
            // endTime; for example, a 60000 ms duration with endTime 45000 at 0.01 px/ms moves it
            // 150 px left.
            leftHandleRect.offset(startTime * pixelsPerMs, 0);
            rightHandleRect.offset((endTime - duration) * pixelsPerMs, 0);
            leftShadowRect.right = leftHandleRect.right;
            rightShadowRect.left = rightHandleRect.left;
            middleRect.left = leftHandleRect.right;
            middleRect.right = rightHandleRect.left;
            layoutStartTime();
            layoutEndTime();
        }
    }

    /**
     * Centers the end label above or below the right handle, since the paint is center-aligned for
     * those positions, and shifts it left if it would pass the right padding. For CENTER, the
     * label sits just left of the handle at the handle's mid-height.
     */
    public void layoutEndTime() {
        float textWidth = timePaint.measureText(endTimeText);
        if (timePos == TimePos.TOP || timePos == TimePos.BOTTOM) {
            if (timePos == TimePos.TOP) {
                endTextY = getPaddingTop();
            } else {
                endTextY = rightHandleRect.bottom + timeTextMargin;
            }
            // drawText takes a baseline, so adding the font ascent, whose top metric is negative,
            // places the top of the text on the computed line.
            endTextY += Math.abs(timePaint.getFontMetrics().top);

            endTextX = rightHandleRect.left + rightHandleRect.width() / 2;
            float textWith = timePaint.measureText(endTimeText);
            if (endTextX + textWith / 2 > getMeasuredWidth() - getPaddingRight()) {
                // For example, with the center at 500, a text width of 60 and a limit of 510, the
                // right edge at 530 overshoots by 20, so the center moves to 480.
                endTextX -= endTextX + textWith / 2 - (getMeasuredWidth() - getPaddingRight());
            }

        } else {
            endTextX = rightHandleRect.left - timeTextMargin - textWidth;
            endTextY = rightHandleRect.top + rightHandleRect.height() / 2;
        }
    }

    /**
     * Mirrors layoutEndTime for the start label: it is centered on the left handle and pushed
     * right so its left edge never goes inside the left padding, or for CENTER it is placed just
     * right of the handle.
     */
    public void layoutStartTime() {
        if (timePos == TimePos.TOP || timePos == TimePos.BOTTOM) {
            if (timePos == TimePos.TOP) {
                startTextY = getPaddingTop();
            } else {
                startTextY = leftHandleRect.bottom + timeTextMargin;
            }
            startTextY += Math.abs(timePaint.getFontMetrics().top);

            startTextX = leftHandleRect.left + leftHandleRect.width() / 2;
            float textWith = timePaint.measureText(startTimeText);
            if (startTextX - textWith / 2 < getPaddingLeft()) {
                startTextX += getPaddingLeft() - (startTextX - textWith / 2);
            }
        } else {
            startTextX = leftHandleRect.right + timeTextMargin;
            startTextY = leftHandleRect.top + leftHandleRect.height() / 2;
        }
    }

    public final void updateTextMetrics() {
        if (timePaint == null) {
            return;
        }
        // CENTER labels are placed by their left edge beside the handles; TOP and BOTTOM labels
        // are placed by their center over or under a handle.
        timePaint.setTextAlign(timePos == TimePos.CENTER ? Paint.Align.LEFT : Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = timePaint.getFontMetrics();
        float textBottomHeight = Math.abs(fontMetrics.bottom);
        textHeight = textBottomHeight + Math.abs(fontMetrics.top);
    }

    /**
     * The height is the left handle bitmap plus padding, plus one line of text and its margin only
     * when labels are shown above or below; CENTER labels add no height.
     */
    public int getCalHeight() {
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int height = paddingTop + paddingBottom;
        if (showTime && (timePos == TimePos.TOP || timePos == TimePos.BOTTOM)) {
            height += (int) (textHeight);
            height += timeTextMargin;
        }
        //期望的原始高度
        return leftBitmap.getHeight() + height;
    }

    /**
     * 设置总时长
     */
    public void setDuration(long duration) {
        // A duration of zero or less is ignored. If the view has not been measured yet, only
        // endTime is stored, and the scale is set when the view is measured.
        if (duration <= 0 || this.duration == duration) {
            return;
        }
        this.duration = duration;
        endTime = duration;
        endTimeText = TimeUtil.getMmss(endTime);
        if (maxBarWidth > 0) {
            pixelsPerMs = maxBarWidth * 1f / this.duration;
            layoutEndTime();
        }
        invalidate();
    }

    public long getDuration() {
        return duration;
    }

    /**
     * A new position can change both the height and the handle offset, so the view is laid out
     * again and onMeasure rebuilds the rectangles.
     */
    public void setTimePos(TimePos timePos) {
        if (this.timePos == timePos) {
            return;
        }
        this.timePos = timePos;
        updateTextMetrics();
        requestLayout();
    }

    /**
     * 设置起始时间文本字体大小px
     *
     * @param size 字体大小px
     */
    public void setTimeTextSize(float size) {
        // The text size changes textHeight and therefore the measured height, so a new layout pass
        // is requested, not just a redraw.
        if (timePaint != null) {
            timePaint.setTextSize(size);
            updateTextMetrics();
            requestLayout();
        }
    }

    /**
     * 设置起始时间文本字体颜色
     *
     * @param color 颜色值
     */
    public void setTimeTextColor(@ColorInt int color) {
        if (timePaint != null) {
            timePaint.setColor(color);
            invalidate();
        }
    }

    public void setListener(TrackChangeListener listener) {
        this.listener = listener;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setTrackBgColor(int trackBgColor) {
        this.trackBgColor = trackBgColor;
        invalidate();
    }

    public void setMiddleShadowColor(int color) {
        this.middleShadowColor = color;
        invalidate();
    }

    /**
     * Only triggers a redraw. The value is in the same millisecond units as startTime and is
     * measured from the track's time origin.
     */
    public void setPlayTime(long playTime) {
        if (this.playTime == playTime) {
            return;
        }
        this.playTime = playTime;
        invalidate();
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Every callback is a no-op by default, so an implementer overrides only the events it needs.
     * trackChanged receives a boxed Long.
     */
    public interface TrackChangeListener {
        default void trackChanged(Long time) {
        }

        /** The range was moved as a whole (reported on release). */
        default void rangeMoved(long startTime, long endTime) {
        }

        /** The end handle was dragged (reported on release). */
        default void endMoved(long endTime) {
        }

        /** The start handle was dragged (reported on release). */
        default void startMoved(long startTime) {
        }
    }

    /**
     * Where the time labels go. TOP also pushes the handles down by one text line, CENTER places
     * the labels beside the handles inside the track, and BOTTOM places them under it.
     */
    public enum TimePos {
        TOP, CENTER, BOTTOM
    }
}
