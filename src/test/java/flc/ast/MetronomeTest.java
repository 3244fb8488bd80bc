/*
 * Robolectric tests for the home screen's metronome tab and the beat library's shared singletons,
 * Beater and BeatSettingManager. They check the start and stop buttons, beat spacing derived from
 * bpm and note value, clamping of settings, that a destroyed screen's view gets no beats, and that
 * the "beat" thread ends cleanly. The beats list and its recorder listener are shared state, and
 * tearDown detaches both from the singleton after every test. runFor advances the paused main
 * looper while briefly yielding real time, which gives the background beat thread a chance to post
 * its ticks.
 */
package flc.ast;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.valtaza.beat.lib.core.BeatSettingManager;
import com.valtaza.beat.lib.core.BeatView;
import com.valtaza.beat.lib.core.Beater;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import flc.ast.fragment.MelodyFragment;
import mydxx.wyys.kopsb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {

    /**
     * Each entry is {beat index within the bar, uptime in ms when delivered}, kept in delivery
     * order.
     */
    private final List<long[]> beats = new ArrayList<>();
    /**
     * Under Robolectric's paused looper, uptimeMillis follows the simulated clock that idleFor
     * advances, so gaps between entries measure simulated time rather than wall time.
     */
    private final Beater.BeatListener recorder = beat -> beats.add(new long[]{beat, SystemClock.uptimeMillis()});

    @After
    public void tearDown() {
        // Beater is a process-wide singleton, so it is stopped and the recorder removed here, or
        // beats from one test would land in the next test's list.
        Beater.getInstance().stop();
        Beater.getInstance().delListener(recorder);
    }

    private void runFor(long ms) throws InterruptedException {
        // Advances ceil(ms / 50) slices, e.g. runFor(3000) gives 60 slices of 50 ms simulated time
        // and about 300 ms of real sleep.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets the background thread post its next tick before the
            // following slice runs it.
            Thread.sleep(5);
        }
    }

    @Test
    public void homeShowsMetronomeThatStartsAndStops() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeMelody).performClick();
        // Runs the pending fragment transaction so the melody fragment is attached before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer) instanceof MelodyFragment);
        View start = home.findViewById(R.id.ivMelodyStart);
        View stop = home.findViewById(R.id.ivMelodyStop);
        BeatView beatView = home.findViewById(R.id.beatView);

        start.performClick();
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals(View.GONE, start.getVisibility());
        runFor(3000);
        // A BeatView that has received no beat reports -1, as the last test relies on.
        assertTrue("the beat view follows the beats", beatView.getSelBeatIdx() >= 0);

        stop.performClick();
        assertEquals(View.VISIBLE, start.getVisibility());
        // Flushes beats posted before the stop, and the recorder is attached only afterwards, so
        // any entry recorded here came after the stop.
        shadowOf(Looper.getMainLooper()).idle();
        Beater.getInstance().addListener(recorder);
        runFor(2000);
        assertTrue("no beat after stop", beats.isEmpty());
    }

    @Test
    public void bpmAndBeatsSettingsDriveTheBeater() throws Exception {
        BeatSettingManager settings = BeatSettingManager.getInstance();
        // Beater must listen to the settings for the changes below to reach it; the values are set
        // before start so the first bar already uses them.
        settings.addListener(Beater.getInstance());
        settings.setNotes(4);
        settings.setBpm(120);
        settings.setBeats(3);
        Beater.getInstance().addListener(recorder);
        Beater.getInstance().start();
        runFor(2600);
        assertTrue(beats.size() >= 5);
        for (int i = 0; i < 5; i++) {
            // With 3 beats per bar the indexes run 0, 1, 2, 0, 1.
            assertEquals("beat index within the bar", i % 3, beats.get(i)[0]);
        }
        // 60000 ms / 120 bpm = 500 ms per quarter note.
        assertEquals("120 bpm in quarter notes beats every 500 ms", 500, beats.get(4)[1] - beats.get(3)[1]);

        settings.setBpm(60);
        beats.clear();
        runFor(2600);
        // 60 bpm gives 60000 / 60 = 1000 ms; the gap between the first two recorded beats is not
        // checked.
        assertEquals(1000, beats.get(2)[1] - beats.get(1)[1]);
    }

    @Test
    public void settingsAreClampedAndOnlyRealChangesNotify() {
        BeatSettingManager settings = BeatSettingManager.getInstance();
        settings.setBpm(10);
        // 10 bpm is below the range and is raised to MIN_BPM, just as 1000 is lowered to MAX_BPM.
        assertEquals(BeatSettingManager.MIN_BPM, settings.getBpm());
        settings.setBpm(1000);
        assertEquals(BeatSettingManager.MAX_BPM, settings.getBpm());
        settings.setBeats(0);
        // Zero beats is raised to 1, and 40 is lowered to MAX_BEATS.
        assertEquals(1, settings.getBeats());
        settings.setBeats(40);
        assertEquals(BeatSettingManager.MAX_BEATS, settings.getBeats());
        // Notes are set to 3 before the counter is registered, so the repeated setNotes(3) below
        // is a no-op and only the change to 8 counts.
        settings.setNotes(3);
        // A one-element array lets the anonymous listener increment a value the test method owns.
        int[] calls = {0};
        com.valtaza.beat.lib.core.ABeatSetListener counter = new com.valtaza.beat.lib.core.ABeatSetListener() {
            @Override
            public void onNotesChanged(int notes) {
                calls[0]++;
            }
        };
        settings.addListener(counter);
        settings.setNotes(3);
        settings.setNotes(8);
        // The listener is removed before asserting, so the singleton is left clean even if the
        // assertion fails.
        settings.delListener(counter);
        assertEquals("an unchanged value does not notify", 1, calls[0]);
    }

    @Test
    public void aNewMetronomeScreenLeavesTheClosedOneAlone() throws Exception {
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        closed.get().findViewById(R.id.tvHomeMelody).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BeatView oldBeatView = closed.get().findViewById(R.id.beatView);
        // The first screen is fully destroyed, but its BeatView is kept so the test can check it
        // got no beat from the second screen's metronome.
        closed.pause().stop().destroy();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeMelody).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivMelodyStart).performClick();
        runFor(2000);
        home.findViewById(R.id.ivMelodyStop).performClick();
        assertTrue(((BeatView) home.findViewById(R.id.beatView)).getSelBeatIdx() >= 0);
        assertEquals("the closed screen's view gets no beat", -1, oldBeatView.getSelBeatIdx());
    }

    @Test
    public void stoppingDuringATickEndsTheBeatThreadCleanly() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeMelody).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ivMelodyStart).performClick();
        Thread beat = null;
        // Looks the beat thread up by its name among all live threads; if several match, the last
        // one seen is used.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("beat")) {
                beat = thread;
            }
        }
        Throwable[] crash = {null};
        // Captures any exception thrown on the beat thread, so it fails the test here instead of
        // being lost.
        beat.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // a tick waits for the settings (taken by this thread) while the user stops the metronome
        synchronized (BeatSettingManager.class) {
            // Holds the settings class monitor and advances up to 200 × 50 ms of simulated time
            // until the beat thread blocks on that monitor.
            for (int i = 0; i < 200 && beat.getState() != Thread.State.BLOCKED; i++) {
                runFor(50);
            }
            assertEquals(Thread.State.BLOCKED, beat.getState());
            // The stop is clicked while the lock is still held, so it happens during the blocked
            // tick; the tick resumes only after the synchronized block ends.
            home.findViewById(R.id.ivMelodyStop).performClick();
        }
        // Waits at most 2 s of real time for the thread to finish before checking that it ended
        // without an exception.
        beat.join(2000);
        assertEquals(null, crash[0]);
        assertEquals(Thread.State.TERMINATED, beat.getState());
    }
}
