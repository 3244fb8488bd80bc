/*
 * Shows one colored key per entry of the bean's key list. It then plays a demonstration that
 * flashes keys in the order of the bean's data list, one beat apart at the bean's bpm. After that,
 * the user taps the sequence back and gets a score. setBeatTrainBean flags a layout and sets
 * playing, so the next onDraw builds the key rectangles and posts beatTask. beatTask steps through
 * data and clears playing after the last step. Once taps are accepted and as many are recorded as
 * data has entries, order and rhythm are scored and passed to the listener.
 */
package com.valtaza.beat.lib.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

public class BeatTrainView extends View {

    /**
     * Scaled system slop in pixels; a down/up pair that moves less than this on both axes counts
     * as a tap.
     */
    public float touchSlop;
    public float downX, downY;

    public BeatTrainBean beatTrainBean;
    /**
     * Built in onDraw, one per key in left-to-right order; each value in the bean's data list
     * indexes into this list.
     */
    public List<KeyRect> keyRects = new ArrayList<>();
    /**
     * Colors come from the btv_keyColors attribute, else from the BeatDefColors array; each value
     * in the bean's key list picks one by index.
     */
    public List<Integer> keyColors = new ArrayList<>();

    public Paint paint;

    //需要重新计算按键区域
    public boolean needsLayout = false;
    public boolean playing = false; //示范播放完之前不能按键
    /**
     * Position in data of the next demonstration step; reset to 0 after the last step and when a
     * new bean is set.
     */
    public int beatIndex = 0;
    public int normalColor;

    public Handler handler = new Handler(Looper.getMainLooper());

    public OnBeatTrainRetListener listener;
    /**
     * Taps collected since the last score; cleared after each scoring and when a new bean is set.
     */
    public List<TapRecord> tapRecords = new ArrayList<>();

    /**
     * Runs one demonstration step: it flashes the key at data[beatIndex] for 100 ms, plays the
     * sound, then reposts itself one beat later until every step has run. With data [2, 0] it
     * lights key 2, then key 0 one beat later, then sets playing false.
     */
    public Runnable beatTask = new Runnable() {
        @Override
        public void run() {
            final int index = beatTrainBean.data.get(beatIndex);
            final KeyRect keyRect = keyRects.get(index);
            keyRect.color = normalColor;
            invalidate();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyRect.color = keyRect.baseColor;
                    invalidate();
                }
            }, 100);
            BeatSounder.getInstance().playBeatTrainSound();

            // The pre-increment moves to the next step; after the last one the demo ends and taps
            // are accepted again.
            if (++beatIndex >= beatTrainBean.data.size()) {
                playing = false;
                beatIndex = 0;
            } else {
                handler.postDelayed(this, getBeatDelayTime());
            }
        }
    };

    public BeatTrainView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeatTrainView);
        normalColor = ta.getColor(R.styleable.BeatTrainView_btv_normalColor, Color.parseColor("#242625"));
        CharSequence[] keyColorTexts = ta.getTextArray(R.styleable.BeatTrainView_btv_keyColors);
        if (keyColorTexts != null) {
            for (CharSequence keyColor : keyColorTexts) {
                keyColors.add(Color.parseColor(keyColor.toString()));
            }
        }
        ta.recycle();
        if (keyColors.size() == 0) {      //自定义可能设置为空，或不设置，都会导致此数量为0
            keyColorTexts = getResources().getTextArray(R.array.BeatDefColors);
            for (CharSequence keyColor : keyColorTexts) {
                keyColors.add(Color.parseColor(keyColor.toString()));
            }
        }

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The flag is cleared before rebuilding, so the demo is posted only once per layout
        // request.
        if (needsLayout) {
            needsLayout = false;
            keyRects.clear();
            if (beatTrainBean != null && beatTrainBean.key != null && beatTrainBean.key.size() != 0) {
                // Keys split the width evenly by integer division, and the last key stretches to
                // the right padding to take the remainder. For width 1000 and three keys with no
                // padding, the spans are 0-333, 333-666 and 666-1000.
                int keyWidth = getWidth() / beatTrainBean.key.size();
                for (int i = 0; i < beatTrainBean.key.size(); i++) {
                    Rect rect = new Rect();
                    rect.left = i * keyWidth + getPaddingLeft();
                    if (i == beatTrainBean.key.size() - 1) {
                        rect.right = getWidth() - getPaddingRight();
                    } else {
                        rect.right = rect.left + keyWidth;
                    }
                    rect.top = getPaddingTop();
                    rect.bottom = getHeight() - getPaddingBottom();
                    KeyRect keyRect = new KeyRect(rect);
                    keyRect.baseColor = keyColors.get(beatTrainBean.key.get(i));
                    keyRect.color = keyRect.baseColor;
                    keyRects.add(keyRect);
                }
                // The first step waits one beat interval, so the demo starts one beat after
                // layout.
                handler.postDelayed(beatTask, getBeatDelayTime());
            }
        }

        if (keyRects.size() != 0) {
            for (KeyRect keyRect : keyRects) {
                paint.setColor(keyRect.color);
                canvas.drawRect(keyRect.rect, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playing) {
            return false;                   //示范播放完之前不响应触摸
        }

        switch (event.getAction()) {
            // Returning true on down is what lets this view receive the matching up event.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                // The first key containing the up point takes the tap.
                if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    for (int i = 0; i < keyRects.size(); i++) {
                        if (keyRects.get(i).rect.contains((int) x, (int) y)) {
                            final KeyRect keyRect = keyRects.get(i);
                            keyRect.color = normalColor;
                            invalidate();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    keyRect.color = keyRect.baseColor;
                                    invalidate();
                                }
                            }, 100);
                            BeatSounder.getInstance().playBeatTrainSound();

                            TapRecord tapRecord = new TapRecord();
                            tapRecord.index = i;
                            tapRecord.tapTime = System.currentTimeMillis();
                            tapRecords.add(tapRecord);
                            // Scoring starts as soon as the tap count equals the sequence length,
                            // and the list is cleared right after.
                            if (tapRecords.size() == beatTrainBean.data.size()) {
                                int correctCount = 0;
                                int scoreTotal = 0;
                                // Tap n is correct when it hit the key at data[n]; only correct
                                // taps after the first earn rhythm points.
                                for (int index = 0; index < tapRecords.size(); index++) {
                                    //匹配顺序
                                    if (tapRecords.get(index).index == beatTrainBean.data.get(index)) {
                                        correctCount++;

                                        //匹配节奏（从第2次点击开始，按与节拍间隔的误差扣分）
                                        if (index != 0) {
                                            // Rhythm error is how far the gap since the previous
                                            // tap strays from one beat. At 120 bpm a beat is 500
                                            // ms, so a 550 ms gap gives error 50 and a score of
                                            // 100 - 10 = 90. An error of a full beat or more gives
                                            // 0.
                                            long errorTime = Math.abs(tapRecords.get(index).tapTime - tapRecords.get(index - 1).tapTime - getBeatDelayTime());
                                            int score = 100 - (int) (errorTime * 1.0f / getBeatDelayTime() * 100);
                                            if (score < 0) {
                                                score = 0;
                                            }
                                            scoreTotal += score;
                                        }
                                    }
                                }
                                //匹配下标的分数占一半, 匹配节奏的分数也占一半
                                float scoreByOrder = (correctCount * 100 * 1.0f / tapRecords.size()) * 0.5f;
                                // Wrong taps add no rhythm points but still count in the divisor.
                                // Example: four correct taps with rhythm scores 90, 100 and 80
                                // give 50 for order plus 270 / 3 * 0.5 = 45, so 95.
                                float scoreByRhythm = (scoreTotal * 1.0f / (tapRecords.size() - 1)) * 0.5f;
                                int score = (int) (scoreByOrder + scoreByRhythm);
                                if (listener != null) {
                                    listener.showRet(score);
                                }
                                tapRecords.clear();
                            }
                            break;
                        }
                    }
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private long getBeatDelayTime() {
        // Whole milliseconds per beat: bpm 120 gives 500, and bpm 70 gives 857 because the
        // remainder is dropped.
        return 60 * 1000 / beatTrainBean.bpm;             //bpm:节奏的每分钟拍数
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending demo step along with any pending color-restore tasks.
        handler.removeCallbacksAndMessages(null);
        if (playing) {
            // The demo was cut short: it starts again from its first step on the next draw.
            needsLayout = true;
            beatIndex = 0;
        }
    }

    public void setBeatTrainBean(BeatTrainBean trainBean) {
        beatTrainBean = trainBean;

        // Dropping the pending step, clearing the state and redrawing restarts the demo from the
        // first step.
        handler.removeCallbacks(beatTask);
        needsLayout = true;
        playing = true;
        beatIndex = 0;      //重开
        // Taps left from an earlier sequence would otherwise be scored against the new one.
        tapRecords.clear();
        invalidate();
    }

    public void setListener(OnBeatTrainRetListener listener) {
        this.listener = listener;
    }

    /**
     * One drawn key; color differs from baseColor only during a 100 ms flash.
     */
    public class KeyRect {

        public Rect rect;

        @ColorInt
        public int baseColor;  //按键原本的颜色
        @ColorInt
        public int color;   //当前绘制的颜色

        public KeyRect(Rect rect) {
            this.rect = rect;
        }
    }

    /**
     * One accepted tap: the position in keyRects of the key hit, and the wall-clock time of the up
     * event.
     */
    public class TapRecord {
        public int index;
        public long tapTime;
    }

    /**
     * Receives one score per completed sequence, an int from 0 to 100.
     */
    public interface OnBeatTrainRetListener {
        void showRet(int score);
    }
}
