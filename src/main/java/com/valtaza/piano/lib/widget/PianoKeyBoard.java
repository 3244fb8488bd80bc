/*
 * Builds one PianoKey per code, kept in a white list, a black list and a lookup by code.
 * layoutKeys runs whenever the size or key count changes. It sizes every key from the view's width
 * and reapplies the stored scroll ratio, so the offset, never positive, stays consistent. Drawing
 * and hit testing both work in content coordinates shifted by that offset. Touches map each
 * pointer id to a key through moveFinger, which releases the old key, presses and sounds the new
 * one, and informs the listener.
 */
package com.valtaza.piano.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.valtaza.piano.lib.model.PianoKey;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

/**
 * The 88 keys of a piano (codes {@link PianoConst#MIN_CODE} to {@link PianoConst#MAX_CODE}), of
 * which keyCount white keys fill the view's width; move() and checkMoveTo() scroll the rest into
 * view. A touched key sounds and is reported to the KeyListener; several fingers may play at once.
 * The key sounds live in one SoundPool shared by all keyboards, released when a keyboard leaves
 * its window unless setReleaseSoundWhenDetachWindow(false).
 */
@Keep
public class PianoKeyBoard extends View {

    /**
     * This is the lower bound in setKeyCount; the upper bound is the 52 white keys.
     */
    private static final int MIN_KEY_COUNT = 7;

    /**
     * The number of white keys across the view until setKeyCount changes it.
     */
    private static final int DEFAULT_KEY_COUNT = 12;

    /** One clip per octave, at its C (codes 12, 24 ... 108); the other keys play it faster. */
    private static final int[] SOUND_RES = {R.raw.piano_12, R.raw.piano_24, R.raw.piano_36,
            R.raw.piano_48, R.raw.piano_60, R.raw.piano_72, R.raw.piano_84, R.raw.piano_96,
            R.raw.piano_108};

    /**
     * Indexed by code % 12, starting at C. Only C gets an octave number appended in onDraw, and
     * the empty entries fall on black keys, which are never labelled.
     */
    private static final String[] NAMES = {"C", "", "D", "", "E", "F", "", "G", "", "A", "", "B"};

    /**
     * One pool is shared by all keyboards. It is null before the first attach and after a release,
     * and playSound then does nothing.
     */
    private static SoundPool sSoundPool;

    /**
     * Pool sound ids in SOUND_RES order: index i holds the clip for code 12 * (i + 1).
     */
    private static int[] sSoundIds;

    /**
     * The 52 white keys from left to right. The list index sets each key's x position in
     * layoutKeys.
     */
    private final List<PianoKey> mWhiteKeys = new ArrayList<>();

    /**
     * The 36 black keys in code order. Each is placed from the white key one code below it.
     */
    private final List<PianoKey> mBlackKeys = new ArrayList<>();

    /**
     * All 88 keys, keyed by code.
     */
    private final SparseArray<PianoKey> mKeys = new SparseArray<>();

    /** The key under each finger, by pointer id. */
    private final SparseArray<PianoKey> mPointerKeys = new SparseArray<>();

    /**
     * Once set through setKeyCount, this stays within 7..52.
     */
    private int mKeyCount = DEFAULT_KEY_COUNT;

    /**
     * Added to content x to get view x. move and checkMoveTo keep it between -getScrollRange() and
     * 0.
     */
    private float mxOffset;

    /** Scroll position 0..1, kept when the key width changes. */
    private float mMoveRatio;

    /**
     * May be null; every call site checks it first.
     */
    private KeyListener mKeyListener;

    /**
     * When true, detaching this keyboard releases the shared pool even while other keyboards use
     * it.
     */
    private boolean mReleaseSoundWhenDetachWindow = true;

    /**
     * This and the next three fields are the key face drawables. The constructor loads defaults
     * and the setters replace them.
     */
    private Drawable mWhiteKeyDrawable;

    private Drawable mWhiteKeyPressedDrawable;

    private Drawable mBlackKeyDrawable;

    private Drawable mBlackKeyPressedDrawable;

    /**
     * Paint for the note labels on white keys; layoutKeys sets its text size.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fill drawn over keys whose showPrompt is set.
     */
    private final Paint mPromptPaint = new Paint();

    /**
     * Reused for each key's integer bounds, so onDraw allocates nothing per key.
     */
    private final Rect mBounds = new Rect();

    public PianoKeyBoard(Context context) {
        this(context, null);
    }

    public PianoKeyBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Codes are added in ascending order, so both lists end up sorted left to right.
        for (int code = PianoConst.MIN_CODE; code <= PianoConst.MAX_CODE; code++) {
            PianoKey key = new PianoKey(code, PianoConst.isBlackKeyCode(code));
            (key.black ? mBlackKeys : mWhiteKeys).add(key);
            mKeys.put(code, key);
        }
        mWhiteKeyDrawable = getResources().getDrawable(R.drawable.piano2_btn2);
        mWhiteKeyPressedDrawable = getResources().getDrawable(R.drawable.piano2_btn3);
        mBlackKeyDrawable = getResources().getDrawable(R.drawable.piano2_btn0);
        mBlackKeyPressedDrawable = getResources().getDrawable(R.drawable.piano2_btn1);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPromptPaint.setColor(Color.parseColor("#8000FFBE"));
        setBackgroundColor(Color.parseColor("#333333"));
    }

    /**
     * Pressed and released come from moveFinger. A finger sliding across keys gives a release of
     * the old key, then a press of the new one.
     */
    public interface KeyListener {
        void onKeyPressed(PianoKey key);

        void onKeyReleased(PianoKey key);

        /**
         * The keyboard scrolled; offset is the index of the first white key in view.
         */
        void onKeyChanged(int offset);
    }

    public void setKeyListener(KeyListener keyListener) {
        mKeyListener = keyListener;
    }

    /**
     * Number of white keys across the view, kept within 7..52.
     */
    public void setKeyCount(int keyCount) {
        // Clamps the value, e.g. 5 becomes 7 and 60 becomes 52.
        keyCount = Math.max(MIN_KEY_COUNT, Math.min(PianoConst.WHITEKEY_CODE.length, keyCount));
        // An unchanged count skips the relayout, and with it the onKeyChanged callback.
        if (keyCount == mKeyCount) {
            return;
        }
        mKeyCount = keyCount;
        // Resizes the keys and reapplies the stored scroll ratio, so the same relative position
        // stays in view.
        layoutKeys();
    }

    public int getKeyCount() {
        return mKeyCount;
    }

    /**
     * The share of all white keys that the view shows.
     */
    public float getRatioKeyCountInScreen() {
        // For example, 13 keys shown out of 52 gives 0.25.
        return mKeyCount / (float) PianoConst.WHITEKEY_CODE.length;
    }

    /**
     * Scrolls to progress 0 (leftmost keys) .. 1 (rightmost keys).
     */
    public void move(float progress) {
        // The ratio is kept so that layoutKeys can restore the position after a resize.
        mMoveRatio = Math.max(0f, Math.min(1f, progress));
        // For example, content 5200 px and view 1200 px give a range of 4000, so progress 0.5 sets
        // the offset to -2000.
        setOffset(-mMoveRatio * getScrollRange());
    }

    /**
     * Scrolls the key with this code to the middle if it is not wholly in view; true if it moved.
     */
    public boolean checkMoveTo(int code) {
        // Unknown codes and an unmeasured view leave the scroll alone.
        PianoKey key = mKeys.get(code);
        if (key == null || getWidth() <= 0) {
            return false;
        }
        // The key counts as wholly in view when both edges, shifted by the offset, lie within
        // 0..width.
        if (key.rect.left + mxOffset >= 0 && key.rect.right + mxOffset <= getWidth()) {
            return false;
        }
        float range = getScrollRange();
        // Centres the key, clamped to the range. For example, width 1200 and key centre 4850 give
        // 600 - 4850 = -4250, which clamps to -4000 when the range is 4000.
        float offset = Math.max(-range, Math.min(0f, getWidth() / 2f - key.rect.centerX()));
        // Keeps the ratio in step so a later relayout holds this position. A range of 0 means all
        // keys fit, and the ratio is then 0.
        mMoveRatio = range > 0 ? -offset / range : 0;
        setOffset(offset);
        return true;
    }

    /**
     * The scroll offset in pixels: 0 or negative.
     */
    public float getxOffset() {
        return mxOffset;
    }

    public float getKeyBoardContentWidth() {
        // The right edge of the last white key, i.e. 52 key widths. Before the first layout every
        // rect is empty, so this is 0.
        return mWhiteKeys.isEmpty() ? 0 : mWhiteKeys.get(mWhiteKeys.size() - 1).rect.right;
    }

    public int getKeyBoardWidth() {
        return getWidth();
    }

    @Nullable
    public PianoKey getKeyByKeycode(int code) {
        // Null for codes outside 21..108.
        return mKeys.get(code);
    }

    public void setReleaseSoundWhenDetachWindow(boolean release) {
        // With false, detaching this keyboard leaves the shared pool loaded.
        mReleaseSoundWhenDetachWindow = release;
    }

    public void setPronuncTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setWhiteKeyDrawable(BitmapDrawable drawable) {
        mWhiteKeyDrawable = drawable;
        invalidate();
    }

    public void setWhiteKeyPressedDrawable(BitmapDrawable drawable) {
        mWhiteKeyPressedDrawable = drawable;
        invalidate();
    }

    public void setBlackKeyDrawable(BitmapDrawable drawable) {
        mBlackKeyDrawable = drawable;
        invalidate();
    }

    public void setBlackKeyPressedDrawable(BitmapDrawable drawable) {
        mBlackKeyPressedDrawable = drawable;
        invalidate();
    }

    /**
     * Sounds the key without pressing it.
     */
    void playSound(int code) {
        // Silent when no pool is loaded or the code is outside the 88 keys.
        if (sSoundPool == null || code < PianoConst.MIN_CODE || code > PianoConst.MAX_CODE) {
            return;
        }
        // Rounds down to the octave's C. For example, code 69 gives base 60 and rate 2^(9/12) ≈
        // 1.68, and plays index 4, piano_60.
        int base = code / 12 * 12;
        float rate = (float) Math.pow(2, (code - base) / 12.0);
        // Plays at full volume on both sides with priority 1 and no loop. SoundPool limits rate to
        // 0.5..2.0, and the highest rate used here is 2^(11/12) ≈ 1.89.
        sSoundPool.play(sSoundIds[base / 12 - 1], 1f, 1f, 1, 0, rate);
    }

    private static void loadSounds(Context context) {
        // Another keyboard already loaded the pool, so only the first attach does this work.
        if (sSoundPool != null) {
            return;
        }
        // Allows up to 10 simultaneous sounds. Beyond that, SoundPool stops the lowest-priority
        // stream.
        sSoundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        sSoundIds = new int[SOUND_RES.length];
        for (int i = 0; i < SOUND_RES.length; i++) {
            // Loading is asynchronous, so a play() before a clip finishes loading produces no
            // sound.
            sSoundIds[i] = sSoundPool.load(context.getApplicationContext(), SOUND_RES[i], 1);
        }
    }

    private float getScrollRange() {
        // How far the content exceeds the view, never negative, e.g. 5200 - 1200 = 4000.
        return Math.max(0f, getKeyBoardContentWidth() - getWidth());
    }

    private void setOffset(float offset) {
        mxOffset = offset;
        invalidate();
        // Skipped until the view has a width, which also avoids dividing by zero.
        if (mKeyListener != null && getWidth() > 0) {
            // Reports the first white key in view, truncated. For example, width 1200 with 12 keys
            // (100 px each) and offset -350 gives 3.
            mKeyListener.onKeyChanged((int) (-offset * mKeyCount / getWidth()));
        }
    }

    private void layoutKeys() {
        // Before the first measure the width and height are 0, so every rect collapses to zero
        // size; onSizeChanged lays the keys out again later.
        float whiteWidth = getWidth() / (float) mKeyCount;
        // Black keys are 60% as wide as white keys and 62% as tall as the view.
        float blackWidth = whiteWidth * 0.6f;
        float blackHeight = getHeight() * 0.62f;
        for (int i = 0; i < mWhiteKeys.size(); i++) {
            mWhiteKeys.get(i).rect.set(i * whiteWidth, 0, (i + 1) * whiteWidth, getHeight());
        }
        for (PianoKey key : mBlackKeys) {
            // a black key sits on the border after the white key below it
            float x = mKeys.get(key.code - 1).rect.right;
            // For every black key, code - 1 is a white key. For example, code 22 is centred on the
            // right edge of code 21, at x = whiteWidth.
            key.rect.set(x - blackWidth / 2, 0, x + blackWidth / 2, blackHeight);
        }
        // The label size is the smaller of 35% of the key width and 10% of the height.
        mTextPaint.setTextSize(Math.min(whiteWidth * 0.35f, getHeight() * 0.1f));
        // Reapplies the stored ratio against the new range, which also goes through setOffset and
        // the listener.
        move(mMoveRatio);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutKeys();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Translating lets keys be drawn in content coordinates; restore undoes the translation.
        canvas.save();
        canvas.translate(mxOffset, 0);
        // White keys are drawn first so the black keys drawn after overlap them.
        for (PianoKey key : mWhiteKeys) {
            drawKey(canvas, key, key.pressed ? mWhiteKeyPressedDrawable : mWhiteKeyDrawable);
            // For example, code 60 gives "C4" and code 69 gives "A".
            String name = NAMES[key.code % 12] + (key.code % 12 == 0 ? String.valueOf(key.code / 12 - 1) : "");
            // The baseline sits one text size above the key's bottom.
            canvas.drawText(name, key.rect.centerX(), key.rect.bottom - mTextPaint.getTextSize(), mTextPaint);
        }
        for (PianoKey key : mBlackKeys) {
            drawKey(canvas, key, key.pressed ? mBlackKeyPressedDrawable : mBlackKeyDrawable);
        }
        canvas.restore();
    }

    private void drawKey(Canvas canvas, PianoKey key, Drawable drawable) {
        // one pixel of background between the keys
        mBounds.set((int) key.rect.left + 1, (int) key.rect.top, (int) key.rect.right - 1, (int) key.rect.bottom);
        // Skips keys that lie entirely outside the view once shifted by the offset.
        if (mBounds.right + mxOffset < 0 || mBounds.left + mxOffset > getWidth()) {
            return;
        }
        drawable.setBounds(mBounds);
        drawable.draw(canvas);
        // The prompt overlay is drawn over the key face whether the key is pressed or not.
        if (key.showPrompt) {
            canvas.drawRect(mBounds, mPromptPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Only the pointer that just went down is tested; other fingers keep their keys.
                int i = event.getActionIndex();
                // A touch outside every key gives null, which records no key for that pointer.
                moveFinger(event.getPointerId(i), findKey(event.getX(i), event.getY(i)));
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                // MOVE carries all pointers, so each one is tested again. moveFinger ignores
                // pointers still on the same key.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    moveFinger(event.getPointerId(i), findKey(event.getX(i), event.getY(i)));
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                moveFinger(event.getPointerId(event.getActionIndex()), null);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last finger lifted or the gesture was cancelled, so every remaining key is
                // released. keyAt(0) advances because moveFinger removes each entry.
                while (mPointerKeys.size() > 0) {
                    moveFinger(mPointerKeys.keyAt(0), null);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Nullable
    private PianoKey findKey(float x, float y) {
        // Converts view x to content x.
        float cx = x - mxOffset;
        // Black keys are tested first because they lie on top of the white keys.
        for (PianoKey key : mBlackKeys) {
            if (key.rect.contains(cx, y)) {
                return key;
            }
        }
        for (PianoKey key : mWhiteKeys) {
            if (key.rect.contains(cx, y)) {
                return key;
            }
        }
        return null;
    }

    private void moveFinger(int pointerId, @Nullable PianoKey key) {
        PianoKey old = mPointerKeys.get(pointerId);
        // This covers both a finger staying on its key and a finger staying off every key.
        if (old == key) {
            return;
        }
        if (old != null) {
            // Release comes before press, so a slide reports the old key's release before the new
            // key's press.
            mPointerKeys.remove(pointerId);
            old.pressed = false;
            invalidate();
            if (mKeyListener != null) {
                mKeyListener.onKeyReleased(old);
            }
        }
        if (key != null) {
            mPointerKeys.put(pointerId, key);
            key.pressed = true;
            // Pressing a key clears its prompt.
            key.showPrompt = false;
            // Sounds on every press, including a finger sliding onto a new key.
            playSound(key.code);
            invalidate();
            if (mKeyListener != null) {
                mKeyListener.onKeyPressed(key);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads the shared pool only on the first attach; later attaches reuse it.
        loadSounds(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pool is released and set to null so the next attach builds a new one, and loadSounds
        // then replaces sSoundIds.
        if (mReleaseSoundWhenDetachWindow && sSoundPool != null) {
            sSoundPool.release();
            sSoundPool = null;
        }
    }
}
