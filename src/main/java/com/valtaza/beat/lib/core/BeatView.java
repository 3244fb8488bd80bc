/*
 * Draws a row of one to sixteen beat bars, each with a strength level from 0 to MAX_BEAT_LEVEL
 * shown as its height, and a tap cycles a bar's level. setBeats, called directly or through
 * beatSetListener, flags a rebuild. The next onDraw then lays the bars across the width, giving
 * the first bar full strength and the rest level 1. Only the bar at selBeatIdx is painted in a
 * level color from beatColors; the others use normalColor. onMeasure keeps the view wide enough
 * for sixteen minimal bars and at least three units tall.
 */
package com.valtaza.beat.lib.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import stark.common.basic.utils.DensityUtil;

public class BeatView extends View {

    /**
     * Number of height steps; a bar at level L fills L thirds of the height.
     */
    private static final int MAX_BEAT_LEVEL = 3;
    private static final int MAX_BEAT_COUNT = 16;

    public final static int INDICATOR_HEIGHT = SizeUtils.dp2px(3.0F);
    /**
     * Smallest height unit; onMeasure keeps the view at least three of these tall.
     */
    public final static int DEFAULT_UNIT = SizeUtils.dp2px(20.0F);

    public int unitHeight = DEFAULT_UNIT;  //view 高度的三分之一
    /**
     * Bar count, 1 to 16 once set; it stays 0 until setBeats is first called, so nothing is drawn.
     */
    public int beats = 0;
    public boolean needsRebuild = false;
    public int minBeatWidth = SizeUtils.dp2px(10.0F);
    public int beatWidth = SizeUtils.dp2px(60.0F);
    public int beatGap = SizeUtils.dp2px(10.0F);

    public List<BeatBar> beatRects = new ArrayList<>();
    public List<Integer> beatColors = new ArrayList<>();

    public int selBeatIdx = -1;    //表示当前选中的拍索引
    /**
     * Lets a beat-setting source drive this view; only the beat-count callback is overridden here.
     */
    public ABeatSetListener beatSetListener = new ABeatSetListener() {
        @Override
        public void onBeatsChanged(int beats) {
            setBeats(beats);
        }
    };

    public float downX, downY;
    public float touchSlop;

    public Paint paint;
    public @ColorInt
    int normalColor;

    public BeatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeatView);
        normalColor = ta.getColor(R.styleable.BeatView_bv_normalColor, Color.parseColor("#242625"));
        CharSequence[] beatColorTexts = ta.getTextArray(R.styleable.BeatView_bv_beatColors);
        //设置自定义颜色
        if (beatColorTexts != null) {
            for (CharSequence beatColor : beatColorTexts) {
                beatColors.add(Color.parseColor(beatColor.toString()));
            }
        }
        ta.recycle();
        if (beatColors.size() == 0) {      //自定义可能设置为空，或不设置，都会导致此数量为0
            beatColorTexts = getResources().getTextArray(R.array.BeatDefColors);
            for (CharSequence beatColor : beatColorTexts) {
                beatColors.add(Color.parseColor(beatColor.toString()));
            }
        }

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(normalColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (needsRebuild) {
            needsRebuild = false;
            beatRects.clear();
            // A single bar is centered at full beatWidth with no gap to fit.
            if (beats == 1) {
                Rect rect = new Rect();
                rect.left = getWidth() / 2 - beatWidth / 2;
                rect.top = 0;
                rect.right = rect.left + beatWidth;
                rect.bottom = getHeight();
                BeatBar beatBar = new BeatBar(rect, 0);
                beatBar.level = MAX_BEAT_LEVEL;
                beatRects.add(beatBar);
            } else {
                int usedBeatWidth = beatWidth;
                // If full-width bars would leave less than beatGap between them, the gap is fixed
                // and the bars shrink. With width 1000, beatWidth 180, beatGap 30 and 16 beats the
                // gap would be negative, so bars become (1000 - 450) / 16 = 34 wide.
                if ((getWidth() - beatWidth * beats) / (beats - 1) < beatGap) {
                    //间距小于最小间距时，固定间距并缩小拍子宽度
                    usedBeatWidth = (getWidth() - (beats - 1) * beatGap) / beats;
                }

                // Each bar is centered in an equal slot of width / beats; in the example above the
                // slots are 62 wide and each bar starts 14 into its slot.
                int offset = getWidth() / beats;
                for (int i = 0; i < beats; i++) {
                    Rect rect = new Rect();
                    rect.left = offset * i + (offset - usedBeatWidth) / 2;
                    rect.top = 0;
                    rect.right = rect.left + usedBeatWidth;
                    rect.bottom = getHeight();
                    BeatBar beatBar = new BeatBar(rect, i);
                    // A rebuild resets every level: the first beat gets full strength and the
                    // others the lowest nonzero level.
                    if (i == 0) {
                        beatBar.level = MAX_BEAT_LEVEL;
                    } else {
                        beatBar.level = 1;
                    }
                    beatRects.add(beatBar);
                }
            }
        }

        if (beatRects == null || beatRects.size() == 0) {
            return;
        }
        for (int i = 0; i < beatRects.size(); i++) {
            BeatBar beatBar = beatRects.get(i);

            // A fresh rectangle copies the bar's sides and bottom, so its top can move per level
            // without changing the stored hit area.
            Rect rect = new Rect();
            rect.left = beatBar.rect.left;
            rect.right = beatBar.rect.right;
            rect.bottom = beatBar.rect.bottom;

            int level = beatBar.level;
            int height = beatBar.rect.height();

            if (level == 0) {       //0 只画底部指示条
                rect.top = height - INDICATOR_HEIGHT;
                paint.setColor(normalColor);
            } else {
                // Level 3 starts at the top, level 2 at one third and level 1 at two thirds of the
                // height.
                rect.top = (int) ((MAX_BEAT_LEVEL - level) * 1.0f / MAX_BEAT_LEVEL * height);
                if (beatBar.beatIndex == selBeatIdx) {
                    // Level 1 takes the first color, level 2 the second and so on, wrapping when
                    // there are fewer colors; setBeatColorList rejects empty lists.
                    int colorIndex = (level - 1) % beatColors.size();
                    paint.setColor(beatColors.get(colorIndex));
                } else {
                    paint.setColor(normalColor);
                }
            }
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what lets the up event reach this view.
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();

                if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    if (beatRects == null) break;
                    for (BeatBar beatBar : beatRects) {
                        if (beatBar.rect.contains((int) x, (int) y)) {
                            // Taps cycle the level 1, 2, 3, 0, 1 and on; the hit area stays full
                            // height, so a level-0 bar can still be tapped.
                            beatBar.level++;
                            if (beatBar.level > MAX_BEAT_LEVEL) {
                                beatBar.level = 0;
                            }
                            invalidate();
                            break;
                        }
                    }
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    //所有拍子都取最小宽度和最小间距时view的最小宽度
    private int getMinViewWidth() {
        // With the default sizes this is 10dp × 16 + 10dp × 15 = 310dp.
        return minBeatWidth * MAX_BEAT_COUNT + beatGap * (MAX_BEAT_COUNT - 1);
    }

    public List<Integer> getBeatColorList() {
        return beatColors;
    }

    public ABeatSetListener getBeatSetListener() {
        return beatSetListener;
    }

    public int getBeats() {
        return beats;
    }

    public @ColorInt
    int getNormalColor() {
        return normalColor;
    }

    /**
     * Returns the selected bar's level minus one, so -1 means either no valid selection or a
     * level-0 bar. It indexes beatRects by selBeatIdx, which matches beatIndex because bars are
     * added in order.
     */
    public int getSelBeatHeightIdx() {
        int beatHeightIdx = -1;
        if (beatRects == null || selBeatIdx < 0 || selBeatIdx >= beatRects.size()) {
            return beatHeightIdx;
        }
        BeatBar beatBar = beatRects.get(selBeatIdx);
        beatHeightIdx = beatBar.level - 1;
        return beatHeightIdx;
    }

    public int getSelBeatIdx() {
        return selBeatIdx;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // A width of 0 or less falls back to DensityUtil.getWith; any other width is raised to at
        // least getMinViewWidth.
        if (widthSize <= 0) {
            widthSize = DensityUtil.getWith(getContext());
        } else {
            int minWidth = getMinViewWidth();
            if (widthSize < minWidth) {
                widthSize = minWidth;
            }
        }

        if (heightSize <= 0) {
            heightSize = unitHeight * MAX_BEAT_LEVEL;
        } else {
            // A height below three DEFAULT_UNITs is raised to exactly 60dp; otherwise the height
            // is kept and the unit is a third of it.
            unitHeight = heightSize / MAX_BEAT_LEVEL;
            if (unitHeight < DEFAULT_UNIT) {
                unitHeight = DEFAULT_UNIT;
                heightSize = unitHeight * MAX_BEAT_LEVEL;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    public void setBeatColorList(List<Integer> beatColors) {
        if (beatColors != null && beatColors.size() != 0) {
            // Keeps the caller's list itself; null or empty lists are ignored.
            this.beatColors = beatColors;
            invalidate();
        }
    }

    public void setBeats(int beats) {
        // Accepts 1 to MAX_BEAT_COUNT; repeating the current count is ignored, so the existing
        // levels survive.
        if (beats <= 0 || beats > 16) {
            Log.e("BeatView", "setBeats: the beats " + beats + " is out range");
            return;
        }
        if (this.beats == beats) {
            return;
        }
        this.beats = beats;

        // The rebuild in onDraw replaces all bars and their levels.
        needsRebuild = true;
        invalidate();
    }

    public void setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    public void setSelBeatIdx(int selBeatIdx) {
        this.selBeatIdx = selBeatIdx;
        invalidate();
    }

    /**
     * One bar: its full-height layout and hit rectangle, its position in the row, and its strength
     * level.
     */
    public class BeatBar {
        public Rect rect;
        public int beatIndex = 0;
        public int level = 0;       //拍子强度, 0 到 MAX_BEAT_LEVEL

        public BeatBar(Rect rect, int beatIndex) {
            this.rect = rect;
            this.beatIndex = beatIndex;
        }
    }
}
