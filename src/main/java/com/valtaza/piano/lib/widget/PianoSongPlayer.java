/*
 * Shows a PianoKeyBoard along the bottom with a divider line above it, and animates note bitmaps
 * falling from the top toward that divider or the keyboard. noteOn spawns a NoteFall centred over
 * its key and starts a linear ValueAnimator that moves its rect; dispatchDraw paints every note in
 * noteFallList over the child views. Pressing a key stops the oldest falling note for that code,
 * and NoteFallAnimatorListener ends each note. A stopped note can add to the score in practice
 * mode, and a note that finishes falling plays its key in appreciate mode. The keyboard is rebuilt
 * after each size change, so noteOn and drawing do nothing until it exists.
 */
package com.valtaza.piano.lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtaza.piano.lib.model.PianoKey;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mydxx.wyys.kopsb.R;

@Keep
public class PianoSongPlayer extends FrameLayout {
    /**
     * Lower and upper bounds applied to the psp_pianoHeightRatio attribute.
     */
    private static float MIN_PIANO_HEIGHT_RATIO = 0.2f;

    private static float MAX_PIANO_HEIGHT_RATIO = 0.8f;

    /**
     * Share of this view's height given to the keyboard, from 0.2 to 0.8.
     */
    private float pianoHeightRatio = 0.5f;

    /**
     * Gap between the divider's top and the keyboard's top.
     */
    private int dividerPianoDistance = SizeUtils.dp2px(30);

    /**
     * Time in milliseconds for each note to travel from the top to its end position.
     */
    private long noteFallDuration = 2000;

    private Bitmap bmpNoteFallBlack;

    private Bitmap bmpNoteFallWhite;

    private Paint noteFallPaint;

    private AddPianoListener addPianoListener;

    /**
     * Latest note started for each key code, so that noteOff can find it; a new noteOn for the
     * same key replaces the entry.
     */
    private Map<Integer, NoteFall> keyNoteFallMap = new HashMap<>();

    /**
     * Replaced with a new instance each time the layout is rebuilt.
     */
    public PianoKeyBoard pianoKeyBoard;

    /**
     * The notes drawn: each is removed when its animation ends (NoteFallAnimatorListener).
     */
    List<NoteFall> noteFallList = new ArrayList<>();

    /**
     * Chooses where notes stop, whether practice clipping applies and what happens when a note
     * ends.
     */
    PlayMode mode = PlayMode.APPRECIATE;

    public PianoMoveListener pianoMoveListener;

    /**
     * Notes counted since the last noteOn with updateScore set; getScore divides by this.
     */
    private int noteOnEventCount = 0;

    /**
     * Count of notes stopped in practice mode after reaching the divider.
     */
    float score = 0f;

    private FinishListener finishListener;

    /**
     * Kept here so that each rebuilt keyboard gets the current setting.
     */
    private boolean isReleaseSoundWhenDetachWindow = true;

    /**
     * One falling note: rect is its current position, and isStopped marks a note that a key press
     * ended.
     */
    public class NoteFall {
        public int keyCode;

        public boolean isBlack = false;

        public RectF rect;

        public long startTime;

        public long endTime;

        public Animator animator;

        public boolean isStopped = false;

        public NoteFall(int keyCode, boolean isBlack, @NonNull RectF rect) {
            this.keyCode = keyCode;
            this.isBlack = isBlack;
            this.rect = rect;
        }
    }

    public PianoSongPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PianoSongPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PianoSongPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.valtaza.piano.lib.R.styleable.PianoSongPlayer);

        pianoHeightRatio = typedArray.getFloat(com.valtaza.piano.lib.R.styleable.PianoSongPlayer_psp_pianoHeightRatio, pianoHeightRatio);
        // Clamps the attribute into the 0.2 to 0.8 range, so a value of 0.9 becomes 0.8.
        if (pianoHeightRatio < MIN_PIANO_HEIGHT_RATIO)
            pianoHeightRatio = MIN_PIANO_HEIGHT_RATIO;
        else if (pianoHeightRatio > MAX_PIANO_HEIGHT_RATIO)
            pianoHeightRatio = MAX_PIANO_HEIGHT_RATIO;

        Drawable drawableNoteFallBlack = null;
        if (typedArray.hasValue(com.valtaza.piano.lib.R.styleable.PianoSongPlayer_psp_noteFallBlack))
            drawableNoteFallBlack = typedArray.getDrawable(com.valtaza.piano.lib.R.styleable.PianoSongPlayer_psp_noteFallBlack);
        else
            drawableNoteFallBlack = getResources().getDrawable(R.drawable.ic_piano_note_fall_black);
        bmpNoteFallBlack = ImageUtils.drawable2Bitmap(drawableNoteFallBlack);

        Drawable drawableNoteFallWhite = null;
        if (typedArray.hasValue(com.valtaza.piano.lib.R.styleable.PianoSongPlayer_psp_noteFallWhite))
            drawableNoteFallWhite = typedArray.getDrawable(com.valtaza.piano.lib.R.styleable.PianoSongPlayer_psp_noteFallWhite);
        else
            drawableNoteFallWhite = getResources().getDrawable(R.drawable.ic_piano_note_fall_white);
        bmpNoteFallWhite = ImageUtils.drawable2Bitmap(drawableNoteFallWhite);

        // The attribute is an int number of milliseconds; the current value is the default.
        noteFallDuration = typedArray.getInt(com.valtaza.piano.lib.R.styleable.PianoSongPlayer_psp_noteFallDuration, (int) noteFallDuration);

        typedArray.recycle();

        noteFallPaint = new Paint();
        noteFallPaint.setAntiAlias(true);// 设置画笔抗据齿
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that the rebuild runs after the current layout pass, when getHeight reflects
        // the new size.
        post(() -> addPianoKeyBoard());
    }

    View dividerView;

    private void addPianoKeyBoard() {
        // Drops the previous keyboard and divider. Notes already falling keep their rects and
        // animators.
        removeAllViews();

        // Example: a height of 1000 with ratio 0.5 gives a 500-pixel keyboard.
        int pianoKeyBoardHeight = (int) (getHeight() * pianoHeightRatio);

        PianoKeyBoard pianoKeyBoard = new PianoKeyBoard(getContext());
        pianoKeyBoard.setKeyCount(20);
        pianoKeyBoard.setReleaseSoundWhenDetachWindow(isReleaseSoundWhenDetachWindow);
        pianoKeyBoard.setKeyListener(new PianoKeyBoard.KeyListener() {
            @Override
            public void onKeyPressed(PianoKey keyInfo) {
                // Finds the first match in noteFallList, which is the oldest note still falling
                // for this key.
                NoteFall target = null;
                for (NoteFall noteFall : noteFallList) {
                    if (noteFall.keyCode == keyInfo.code) {
                        target = noteFall;
                        break;
                    }
                }
                if (target != null) {
                    // Must be set before cancel: cancel runs onAnimationEnd at once, which then
                    // takes the stopped branch and may score.
                    target.isStopped = true;
                    if (target.animator != null) {
                        target.animator.cancel();
                        target.animator = null;
                    }
                }
            }

            @Override
            public void onKeyReleased(PianoKey keyInfo) {

            }

            @Override
            public void onKeyChanged(int offset) {

            }
        });
        this.pianoKeyBoard = pianoKeyBoard;

        LayoutParams pianoLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, pianoKeyBoardHeight);
        pianoLp.gravity = Gravity.BOTTOM;
        addView(pianoKeyBoard, pianoLp);

        dividerView = new View(getContext());
        dividerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        LayoutParams dividerLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(3));
        // Places the divider so its top sits dividerPianoDistance above the keyboard's top; with
        // height 1000 and a 500-pixel keyboard that is 500 minus the gap.
        dividerLp.topMargin = getHeight() - pianoKeyBoardHeight - dividerPianoDistance;
        addView(dividerView, dividerLp);

        // Tells the listener about each newly built keyboard.
        if (addPianoListener != null)
            addPianoListener.onPianoKeyBoardAdded(pianoKeyBoard);
    }

    public void noteOn(int key, long timestamp,boolean updateScore) {
        // updateScore starts a new run: the score is cleared and this note counts as the first.
        // Notes are counted even while no keyboard exists.
        if (updateScore){
            score = 0;
            noteOnEventCount = 1;
        }else{
            noteOnEventCount++;
        }
        
        if (pianoKeyBoard == null)
            return;

        // When checkMoveTo returns true and a listener is set, the listener gets the keyboard's
        // scroll position as a fraction.
        boolean isLeftUpMove = pianoKeyBoard.checkMoveTo(key); // 计算出往左或往右移动
        
        if (isLeftUpMove && pianoMoveListener != null){
            float pianoMoveRatio = Math.abs(pianoKeyBoard.getxOffset()); // 实现滑动比例同步
            float scrollRange = pianoKeyBoard.getKeyBoardContentWidth() - pianoKeyBoard.getKeyBoardWidth();
            // Example: xOffset -300, content width 2000, visible width 1000 gives 300 / 1000 =
            // 0.3. If the content does not exceed the view, the ratio is 0.
            pianoMoveRatio = scrollRange > 0 ? pianoMoveRatio / scrollRange : 0;
            
            pianoMoveListener.onPianoMove(pianoMoveRatio);
        }

        boolean isBlackKeyCode = PianoConst.isBlackKeyCode(key);

        Bitmap bmpNoteFall = isBlackKeyCode ? bmpNoteFallBlack : bmpNoteFallWhite;

        RectF rectKey = pianoKeyBoard.getKeyByKeycode(key).rect;
        RectF rectNoteFall = new RectF();
        rectNoteFall.top = 0;
        rectNoteFall.bottom = bmpNoteFall.getHeight();
        // Centres the bitmap on its key using integer halving of the bitmap width. Example: key
        // left 100, width 60, bitmap width 20 gives left 120.
        rectNoteFall.left = rectKey.left + rectKey.width() / 2 - bmpNoteFall.getWidth() / 2;
        rectNoteFall.right = rectNoteFall.left + bmpNoteFall.getWidth();
        NoteFall noteFall = new NoteFall(key, isBlackKeyCode, rectNoteFall);
        noteFall.startTime = timestamp;
        // Indexed for noteOff, and added to noteFallList so dispatchDraw paints it.
        keyNoteFallMap.put(key, noteFall);

        noteFallList.add(noteFall);
        float endY;
        // Appreciate mode centres the note on the divider line; practice mode stops it with its
        // top at the keyboard's top.
        if (mode == PlayMode.APPRECIATE)
            endY = dividerView.getTop() + dividerView.getHeight() / 2 - noteFall.rect.height() / 2f;
        else
            endY = pianoKeyBoard.getTop();

        float rectNoteFallHeight = noteFall.rect.height();
        // Animates the note's top from 0 to endY; the update listener keeps the rect's height.
        ValueAnimator valueAnimatorNoteFall = ValueAnimator.ofFloat(noteFall.rect.top, endY);
        noteFall.animator = valueAnimatorNoteFall;
        valueAnimatorNoteFall.setDuration(noteFallDuration);
        valueAnimatorNoteFall.setInterpolator(new LinearInterpolator());
        valueAnimatorNoteFall.addUpdateListener(new NoteFallUpdateListener(noteFall, rectNoteFallHeight));
        valueAnimatorNoteFall.addListener(new NoteFallAnimatorListener(noteFall));
        valueAnimatorNoteFall.start();

        invalidate();
    }

    /**
     * Records the release time on the note from the latest noteOn for this key and forgets it.
     * Without a keyboard, nothing is recorded.
     */
    public void noteOff(int key, long timestamp) {
        if (pianoKeyBoard == null)
            return;

        NoteFall noteFall = keyNoteFallMap.get(key);
        if (noteFall != null) {
            noteFall.endTime = timestamp;
            keyNoteFallMap.remove(key);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that notes appear over the keyboard and divider.
        super.dispatchDraw(canvas);

        if (pianoKeyBoard == null)
            return;

        if (noteFallList.size() == 0)
            return;

        canvas.save();

        // Shifts by the keyboard's x offset so that the notes move with the keyboard.
        canvas.translate(pianoKeyBoard.getxOffset(), 0);

        Bitmap bmpNoteFall;

        // In practice mode notes are clipped to the area above the keyboard, in the shifted
        // coordinates.
        if (mode == PlayMode.PRACTICE) {
            RectF rectClip = new RectF();
            rectClip.left = 0;
            rectClip.right = pianoKeyBoard.getKeyBoardContentWidth();
            rectClip.top = 0;
            rectClip.bottom = pianoKeyBoard.getTop();
            canvas.clipRect(rectClip);
        }

        for (NoteFall noteFall : noteFallList) {
            bmpNoteFall = noteFall.isBlack
                    ? bmpNoteFallBlack
                    : bmpNoteFallWhite;
            canvas.drawBitmap(bmpNoteFall, null, noteFall.rect, noteFallPaint);
        }

        canvas.restore();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Iterates a copy because cancel calls onAnimationEnd right away, which removes the note
        // from noteFallList.
        List<NoteFall> noteFallTempList = new ArrayList<>(noteFallList);
        for (NoteFall noteFall : noteFallTempList) {
            if (noteFall.animator != null) {
                noteFall.animator.cancel();
                noteFall.animator = null;
            }
        }
        noteFallTempList.clear();
    }

    /**
     * A listener set after the keyboard is built is called at once, so it is not left out.
     */
    public void setAddPianoListener(AddPianoListener addPianoListener) {
        this.addPianoListener = addPianoListener;

        if (pianoKeyBoard != null && addPianoListener != null)
            addPianoListener.onPianoKeyBoardAdded(pianoKeyBoard);
    }

    /**
     * 下落时间.
     *
     * @return 时间.
     */
    public long getNoteFallDuration() {
        return noteFallDuration;
    }

    public PianoKeyBoard getPianoKeyBoard() {
        return pianoKeyBoard;
    }

    /**
     * Percentage of counted notes that scored. Example: score 3 over 4 notes gives 75; with no
     * notes, 0.
     */
    public int getScore() {
        if (noteOnEventCount > 0)
            return (int) (score / noteOnEventCount * 100);
        return 0;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public PlayMode getMode() {
        return mode;
    }

    /**
     * Affects where new notes stop, practice clipping on the next draw, and the outcome of notes
     * that end afterwards.
     */
    public void setMode(@NonNull PlayMode mode) {
        this.mode = mode;
    }

    public void setPianoMoveListener(PianoMoveListener pianoMoveListener) {
        this.pianoMoveListener = pianoMoveListener;
    }

    public void setReleaseSoundWhenDetachWindow(boolean isReleaseSoundWhenDetachWindow) {
        // Applied to the current keyboard now and to keyboards built later.
        this.isReleaseSoundWhenDetachWindow = isReleaseSoundWhenDetachWindow;
        if (pianoKeyBoard != null)
            pianoKeyBoard.setReleaseSoundWhenDetachWindow(isReleaseSoundWhenDetachWindow);
    }

    /**
     * Moves a falling note along its animation, whose value is the note's top.
     */
    class NoteFallUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final NoteFall noteFall;

        private final float height;

        NoteFallUpdateListener(NoteFall noteFall, float height) {
            this.noteFall = noteFall;
            this.height = height;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            noteFall.rect.top = (float) animation.getAnimatedValue();
            // The height stays fixed at the value given at creation, so only the note's position
            // changes.
            noteFall.rect.bottom = noteFall.rect.top + height;
            invalidate();
        }
    }

    /**
     * Ends a falling note. In practice mode a note that its key stopped once it had passed the
     * divider scores one; in appreciate mode a note that reaches the divider sounds. Either way
     * the note is then no longer drawn.
     */
    class NoteFallAnimatorListener extends AnimatorListenerAdapter {
        private final NoteFall noteFall;

        /**
         * Set by cancel, so a note cut short by detachment or a key press never plays its sound.
         */
        private boolean cancelled;

        NoteFallAnimatorListener(NoteFall noteFall) {
            this.noteFall = noteFall;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (noteFall.isStopped) {
                // Scores only if the note's bottom had reached the divider's top when it was
                // stopped.
                if (mode == PlayMode.PRACTICE && noteFall.rect.bottom >= dividerView.getTop())
                    score++;
            } else if (!cancelled && mode == PlayMode.APPRECIATE && pianoKeyBoard != null) {
                pianoKeyBoard.playSound(noteFall.keyCode);
            }
            noteFall.animator = null;
            // Removing the note stops it being drawn; the next frame is requested so it
            // disappears.
            noteFallList.remove(noteFall);
            invalidate();
        }
    }

    public interface AddPianoListener {
        void onPianoKeyBoardAdded(PianoKeyBoard pianoKeyBoard);
    }

    public interface PianoMoveListener {
        void onPianoMove(float pianoMoveRatio);
    }

    public enum PlayMode {
        APPRECIATE,
        PRACTICE,
    }

    public interface FinishListener {

    }
}
