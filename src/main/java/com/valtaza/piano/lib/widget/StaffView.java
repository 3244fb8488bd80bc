package com.valtaza.piano.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A five-line staff with its clef (treble, or bass for low notes) and the notes to play, left to
 * right. pressKey() checks a key against the next note: the right key marks the note played and
 * shows its letter; a wrong key draws the note red (and, with the prompt on, shows its letter).
 */
@Keep
public class StaffView extends View {

    /** Diatonic step (octave * 7 + letter) of the bottom line: E4 on the treble staff, G2 on the bass staff. */
    private static final int TREBLE_BOTTOM = 4 * 7 + 2;

    /**
     * Example: G2 is MIDI 43, so (43 / 12 - 1) * 7 + 4 = 18; E4 is 64, so 4 * 7 + 2 = 30.
     */
    private static final int BASS_BOTTOM = 2 * 7 + 4;

    /** The letter (C = 0 .. B = 6) of each semitone of an octave; a black key counts as the white one below. */
    private static final int[] LETTER_OF_SEMITONE = {0, 0, 1, 1, 2, 3, 3, 4, 4, 5, 5, 6};

    /**
     * isFinish is true only together with isTargetCode, on the press that plays the last note.
     */
    public interface PressKeyListener {
        void onPressKey(int pressedCode, boolean isTargetCode, boolean isFinish);
    }

    private final List<StaffNote> mNoteList = new ArrayList<>();

    /** The notes before this index have been played. */
    private int mNextIndex;

    private boolean mWrong;

    private boolean mShowPrompt;

    private PressKeyListener mPressKeyListener;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mNotePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mOval = new RectF();

    public StaffView(Context context) {
        this(context, null);
    }

    public StaffView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.BLACK);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * The list is copied, so later changes to the caller's list don't show here; null gives an
     * empty staff. Progress and the red mark start over.
     */
    public void setNoteList(@Nullable List<StaffNote> noteList) {
        mNoteList.clear();
        if (noteList != null) {
            mNoteList.addAll(noteList);
        }
        mNextIndex = 0;
        mWrong = false;
        invalidate();
    }

    public void setShowPrompt(boolean showPrompt) {
        mShowPrompt = showPrompt;
        invalidate();
    }

    public void setPressKeyListener(PressKeyListener listener) {
        mPressKeyListener = listener;
    }

    /**
     * The note to play next; null when all are played.
     */
    @Nullable
    public StaffNote getNextStaffNote() {
        return mNextIndex < mNoteList.size() ? mNoteList.get(mNextIndex) : null;
    }

    /**
     * A key was pressed: tells the listener whether it was the next note and whether that was the last.
     */
    public void pressKey(int code) {
        // With every note played, or none set, a press is ignored and the listener is not called.
        StaffNote next = getNextStaffNote();
        if (next == null) {
            return;
        }
        boolean isTarget = next.code == code;
        if (isTarget) {
            // A wrong press leaves the index where it is, so the same note stays the target until
            // it is hit.
            mNextIndex++;
        }
        mWrong = !isTarget;
        invalidate();
        // Called after the state changes, so the listener already sees the new next note from
        // getNextStaffNote().
        if (mPressKeyListener != null) {
            mPressKeyListener.onPressKey(code, isTarget, isTarget && mNextIndex >= mNoteList.size());
        }
    }

    /**
     * Octave numbering puts middle C (60) in octave 4: 60 gives 28, 36 gives 14. The code must not
     * be negative, or the array index is too.
     */
    private static int diatonic(int code) {
        return (code / 12 - 1) * 7 + LETTER_OF_SEMITONE[code % 12];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A space is a tenth of the height or a twelfth of the width, whichever is smaller; a view
        // with no size draws nothing.
        float space = Math.min(getHeight() / 10f, getWidth() / 12f);
        if (space <= 0) {
            return;
        }
        // The bottom line sits two spaces below the centre, which puts the middle line on the
        // centre.
        float bottomY = getHeight() / 2f + 2 * space;
        float left = getPaddingLeft() + space / 2;
        float right = getWidth() - getPaddingRight() - space / 2;
        mLinePaint.setStrokeWidth(Math.max(1f, space / 10));
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(left, bottomY - i * space, right, bottomY - i * space, mLinePaint);
        }
        // placed for the font's clefs: G curls round the second line, F's dots straddle the fourth
        boolean low = !mNoteList.isEmpty() && mNoteList.get(0).isLow;
        String clef = low ? "\uD834\uDD22" : "\uD834\uDD1E";
        mTextPaint.setTextSize(space * 4);
        // If the font lacks the clef glyph, the clef letter is drawn in its place.
        if (!mTextPaint.hasGlyph(clef)) {
            clef = low ? "F" : "G";
        }
        // Needed because the note loop leaves the text paint in the colour of the last letter
        // drawn.
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(clef, left + space * 1.5f, bottomY - (low ? 0.45f : 1f) * space, mTextPaint);

        float startX = left + space * 4;
        // Math.max keeps the divisor at least 1 for an empty list; each note is centred in its own
        // slot.
        float step = (right - startX) / Math.max(1, mNoteList.size());
        mTextPaint.setTextSize(space * 1.2f);
        for (int i = 0; i < mNoteList.size(); i++) {
            StaffNote note = mNoteList.get(i);
            float x = startX + step * (i + 0.5f);
            // pos counts half-spaces up from the bottom line: even values fall on lines, 8 is the
            // top line. Example: middle C on the treble staff is 28 - 30 = -2, one ledger line
            // below.
            int pos = diatonic(note.code) - (note.isLow ? BASS_BOTTOM : TREBLE_BOTTOM);
            float y = bottomY - pos * space / 2;
            // ledger lines below and above the staff
            for (int p = -2; p >= pos; p -= 2) {
                canvas.drawLine(x - space, bottomY - p * space / 2, x + space, bottomY - p * space / 2, mLinePaint);
            }
            // Example: A5 on the treble staff is 40 - 30 = 10, one ledger line above.
            for (int p = 10; p <= pos; p += 2) {
                canvas.drawLine(x - space, bottomY - p * space / 2, x + space, bottomY - p * space / 2, mLinePaint);
            }
            boolean played = i < mNextIndex;
            // Only the next note can be red, and only until a right press clears mWrong.
            boolean wrong = i == mNextIndex && mWrong;
            mNotePaint.setColor(played ? Color.parseColor("#00B386") : wrong ? Color.RED : Color.BLACK);
            mOval.set(x - space * 0.65f, y - space / 2, x + space * 0.65f, y + space / 2);
            canvas.drawOval(mOval, mNotePaint);
            // The letter shows for played notes, and for the red note only with the prompt on.
            if (played || (wrong && mShowPrompt)) {
                mTextPaint.setColor(mNotePaint.getColor());
                canvas.drawText(note.getLetter(), x, getHeight() - space * 0.5f, mTextPaint);
            }
        }
    }
}
