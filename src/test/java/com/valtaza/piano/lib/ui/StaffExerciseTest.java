/*
 * Tests the staff-reading exercise by tapping keyboard keys at on-screen coordinates and advancing
 * the looper clock. Before each test the "staff" store is cleared and StaffManager's singleton is
 * nulled, so each test starts from default settings. The clef test nulls the singleton again
 * partway through, keeping storage, to check what a new manager reads back. The last test needs no
 * activity and checks the letter StaffNote gives for every code in both ranges.
 */
package com.valtaza.piano.lib.ui;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.valtaza.piano.lib.model.PianoKey;
import com.valtaza.piano.lib.model.StaffClefType;
import com.valtaza.piano.lib.model.StaffManager;
import com.valtaza.piano.lib.widget.PianoConst;
import com.valtaza.piano.lib.widget.PianoKeyBoard;
import com.valtaza.piano.lib.widget.StaffConst;
import com.valtaza.piano.lib.widget.StaffNote;
import com.valtaza.piano.lib.widget.StaffView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading notes on the staff: a key press is checked against the note, and the clef chosen in the
 * settings stays chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffExerciseTest {

    /**
     * Creating the utilcode file provider comes first, ahead of any SPUtils call in this setup.
     */
    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(
                RuntimeEnvironment.getApplication().getPackageName() + ".utilcode.fileprovider").close();
        SPUtils.getInstance("staff").clear();
        forgetStaffManager();
    }

    /** As after the app was closed: the next StaffManager reads its settings from storage. */
    private static void forgetStaffManager() throws Exception {
        // With the private static instance null, the next getInstance call creates a new manager.
        Field instance = StaffManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * setup runs create, start and resume; the idle flushes posted work so the staff already shows
     * its first note.
     */
    private static StaffExerciseActivity start() {
        StaffExerciseActivity activity = Robolectric.buildActivity(StaffExerciseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the key with this code where the keyboard shows it. */
    private static void press(PianoKeyBoard keyBoard, int code) {
        // Key rects are in keyboard content coordinates; adding getxOffset turns them into view
        // coordinates, and the assertion fails on a key scrolled out of view.
        PianoKey key = keyBoard.getKeyByKeycode(code);
        float x = key.rect.centerX() + keyBoard.getxOffset();
        assertTrue("key in view", x > 0 && x < keyBoard.getWidth());
        // Touches at 90% of the key's bottom edge, inside its rect.
        float y = key.rect.bottom * 0.9f;
        // A DOWN then UP at the same point, with both times and the meta state set to 0.
        keyBoard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        keyBoard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aRightKeyCountsAWrongOneDoesNotAndTheKeyIsShownAfterAPause() {
        StaffExerciseActivity activity = start();
        StaffView staff = activity.findViewById(R.id.staffView);
        PianoKeyBoard keyBoard = activity.findViewById(R.id.pianoKeyBoard);
        TextView count = activity.findViewById(R.id.tvCount);
        // The count text starts at zero.
        assertEquals(activity.getString(R.string.piano_exercised_count_fmt, 0), count.getText().toString());
        StaffNote note = staff.getNextStaffNote();
        // treble clef unless set otherwise
        assertFalse(note.isLow);

        // the white key next to the note's
        int i = java.util.Arrays.binarySearch(PianoConst.WHITEKEY_CODE, note.code);
        press(keyBoard, PianoConst.WHITEKEY_CODE[i + 1]);
        assertEquals(activity.getString(R.string.piano_exercised_count_fmt, 0), count.getText().toString());
        // A wrong key leaves both the count and the current note unchanged.
        assertEquals(note, staff.getNextStaffNote());
        // five seconds without the right key: the keyboard shows it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(keyBoard.getKeyByKeycode(note.code).showPrompt);

        // The right key clears the prompt and raises the count to one.
        press(keyBoard, note.code);
        assertFalse(keyBoard.getKeyByKeycode(note.code).showPrompt);
        assertEquals(activity.getString(R.string.piano_exercised_count_fmt, 1), count.getText().toString());
        // a second later the next note is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // assertNotSame checks identity, so a new StaffNote passes even if it has the same code.
        assertNotSame(note, staff.getNextStaffNote());
        // The manager's count is one, so the wrong press was not counted.
        assertEquals(1, StaffManager.getInstance().getExerciseCount());
    }

    @Test
    public void theClefChosenInTheSettingsIsKeptAcrossARestart() throws Exception {
        // The controller is kept so the activity can be taken through pause, stop and destroy
        // later.
        ActivityController<StaffExerciseActivity> controller = Robolectric.buildActivity(StaffExerciseActivity.class).setup();
        StaffExerciseActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ivSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView clefs = activity.findViewById(R.id.rvClef);
        // Enum ordinals serve as adapter positions, so the clef list is in enum order.
        assertTrue(clefs.findViewHolderForAdapterPosition(StaffClefType.HIGH.ordinal()).itemView.isSelected());
        clefs.findViewHolderForAdapterPosition(StaffClefType.LOW.ordinal()).itemView.performClick();
        ((SwitchCompat) activity.findViewById(R.id.switchShowPrompt)).setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clefs.findViewHolderForAdapterPosition(StaffClefType.LOW.ordinal()).itemView.isSelected());
        assertFalse(clefs.findViewHolderForAdapterPosition(StaffClefType.HIGH.ordinal()).itemView.isSelected());

        // back to the exercise: bass clef notes
        activity.findViewById(R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StaffNote note = ((StaffView) activity.findViewById(R.id.staffView)).getNextStaffNote();
        assertTrue(note.isLow);
        // indexInLowRange returns -1 for a code outside the low range.
        assertNotEquals(-1, StaffConst.indexInLowRange(note.code));
        controller.pause().stop().destroy();

        // Storage is kept while the manager is dropped, modelling a restart.
        forgetStaffManager();
        activity = start();
        assertTrue(((StaffView) activity.findViewById(R.id.staffView)).getNextStaffNote().isLow);
        activity.findViewById(R.id.ivSetting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clefs = activity.findViewById(R.id.rvClef);
        assertTrue(clefs.findViewHolderForAdapterPosition(StaffClefType.LOW.ordinal()).itemView.isSelected());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switchShowPrompt)).isChecked());
    }

    @Test
    public void eachNoteOfBothRangesIsNamedByItsLetter() {
        // Pitch classes from C upward; code % 12 picks the name, so a code with remainder 1 is C#,
        // and both clefs use the same mapping.
        String[] names = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
        for (int low = 0; low < 2; low++) {
            int[] range = low == 1 ? StaffConst.LOW_RANGE : StaffConst.HIGH_RANGE;
            for (int code : range) {
                StaffNote note = new StaffNote();
                note.code = code;
                note.isLow = low == 1;
                assertEquals(names[code % 12], note.getLetter());
            }
        }
    }
}
