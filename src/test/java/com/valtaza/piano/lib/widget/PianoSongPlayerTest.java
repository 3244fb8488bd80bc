/*
 * Tests the falling-note player inside a plain Activity with a 720 by 1000 content area.
 * Choreographer frames are paused, so notes move only when the test advances the looper clock.
 * setUp steps 20 ms at a time until the keyboard has a height; helpers tap a key at its rect plus
 * the scroll offset and step 16 ms frames until a condition holds. One test scores practice
 * presses against the divider; the other reads the keyboard's SoundPool playback log to see when
 * and at what rate appreciate mode sounds a note.
 */
package com.valtaza.piano.lib.widget;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.valtaza.piano.lib.model.PianoKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PianoSongPlayerTest {

    private PianoSongPlayer player;

    @Before
    public void setUp() {
        // animation frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.setupActivity(Activity.class);
        player = new PianoSongPlayer(activity, null);
        activity.setContentView(player, new ViewGroup.LayoutParams(720, 1000));
        // Checks for both a missing keyboard and a zero height, for up to 100 steps of 20 ms, that
        // is two seconds.
        for (int i = 0; i < 100 && (player.getPianoKeyBoard() == null || player.getPianoKeyBoard().getHeight() == 0); i++) {
            advance(20);
        }
        assertTrue(player.getPianoKeyBoard().getHeight() > 0);
    }

    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void press(int code) {
        PianoKeyBoard keyBoard = player.getPianoKeyBoard();
        PianoKey key = keyBoard.getKeyByKeycode(code);
        float x = key.rect.centerX() + keyBoard.getxOffset();
        // Two pixels above the key's bottom edge, inside its rect.
        float y = key.rect.bottom - 2;
        keyBoard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        keyBoard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Moves the clock in frames until the condition holds (5 s at most). */
    private void advanceUntil(BooleanSupplier done) {
        // 300 frames of 16 ms make 4.8 s of clock time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            advance(16);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void practiceScoresTheNotesPlayedWhenTheyReachTheKeyboard() {
        player.setMode(PianoSongPlayer.PlayMode.PRACTICE);
        player.noteOn(60, 0, true);
        PianoSongPlayer.NoteFall hit = player.noteFallList.get(0);
        player.noteOn(62, 0, false);
        PianoSongPlayer.NoteFall early = player.noteFallList.get(1);
        player.noteOn(64, 0, false);
        advance(200);
        // a key whose note is still high above the keyboard stops it without scoring
        assertTrue(early.rect.bottom < player.dividerView.getTop());
        press(62);
        assertTrue(early.isStopped);
        // past the divider it scores
        advanceUntil(() -> hit.rect.bottom >= player.dividerView.getTop());
        press(60);
        // the third note is missed
        advanceUntil(() -> player.noteFallList.isEmpty());
        // Only the first note scored, and 33 matches one hit of three as a truncated percentage:
        // 100 / 3 = 33.
        assertEquals(33, player.getScore());

        // a new song restarts the count
        player.noteOn(64, 0, true);
        advanceUntil(() -> player.noteFallList.isEmpty());
        assertEquals(0, player.getScore());
    }

    @Test
    public void appreciateSoundsEachNoteAsItLandsOnTheDivider() throws Exception {
        player.setMode(PianoSongPlayer.PlayMode.APPRECIATE);
        // The static SoundPool is read by reflection so its shadow's playback log can be checked.
        Field pool = PianoKeyBoard.class.getDeclaredField("sSoundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(null));
        sounds.clearPlayed();
        player.noteOn(67, 0, true);
        PianoSongPlayer.NoteFall note = player.noteFallList.get(0);
        advanceUntil(() -> note.rect.top > 100);
        // While the note is still high, no sound has played.
        assertFalse(sounds.wasResourcePlayed(R.raw.piano_60));
        advanceUntil(() -> player.noteFallList.isEmpty());
        // G4: the C4 clip 7 semitones higher, as the note sits centred on the divider
        assertEquals(Math.pow(2, 7 / 12.0), sounds.getResourcePlaybacks(R.raw.piano_60).get(0).rate, 0.001);
        // At that moment the note's centre lies within one pixel of the divider's centre line.
        assertEquals(player.dividerView.getTop() + player.dividerView.getHeight() / 2f, note.rect.centerY(), 1f);
    }
}
