/*
 * Robolectric tests for the beat training view. Each test sets a level with three or two keys at
 * 120 bpm, draws the view so it lays out its keys and starts the demo, then drives the main looper
 * through the demo. The first test taps keys after the demo and checks the scores the listener
 * receives. The second swaps the level during a demo and checks when the view stops reporting
 * playing.
 */
package com.valtaza.beat.lib.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeatTrainViewTest {

    private final List<Integer> scores = new ArrayList<>();

    /**
     * Shared setup for the scoring test. It builds a 300 by 100 view with keys 0 to 2, plays the
     * whole demo for data, and returns the view ready for taps, with scores collecting every
     * listener call.
     */
    private BeatTrainView playedDemo(List<Integer> data) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatTrainView view = new BeatTrainView(activity, null);
        // The view is measured and laid out with exact sizes before the first draw, so its key
        // rectangles have real bounds for tap to aim at.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
        BeatTrainBean bean = new BeatTrainBean();
        bean.key = Arrays.asList(0, 1, 2);
        bean.data = data;
        // At 120 bpm a beat is 60000 / 120 = 500 ms. The idle below uses that beat length.
        bean.bpm = 120;
        view.setBeatTrainBean(bean);
        view.setListener(scores::add);
        // Drawing into an offscreen bitmap is what makes the view build its three key rectangles
        // and start the demo.
        view.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(3, view.keyRects.size());
        assertTrue("no taps while the demo plays", view.playing);
        // One beat per demo step plus one spare beat. For four steps that is 500 * 5 = 2500 ms of
        // looper time, enough for playing to turn false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500L * (data.size() + 1)));
        assertFalse("the demo has ended", view.playing);
        return view;
    }

    /** Taps a key, then waits one beat (the view times taps by the wall clock). */
    private void tap(BeatTrainView view, int key) throws InterruptedException {
        // The tap lands at the horizontal centre of the key's rectangle and at y 50, the middle of
        // the 100 px height.
        float x = view.keyRects.get(key).rect.centerX();
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
        // The real sleep moves the wall clock on by one beat for the view's timing, and the idle
        // moves the looper on by the same 500 ms so posted work also runs.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void repeatingTheDemoInTimeScoresFullAndMistakesLowerTheScore() throws InterruptedException {
        // The demo is keys 0, 2, 1, 2, and the first round repeats it exactly, one beat apart.
        BeatTrainView view = playedDemo(Arrays.asList(0, 2, 1, 2));
        tap(view, 0);
        tap(view, 2);
        tap(view, 1);
        // A score comes only once as many taps as demo steps are in, so three taps must leave the
        // list empty.
        assertTrue("no score before the last tap", scores.isEmpty());
        tap(view, 2);
        assertEquals(1, scores.size());
        assertTrue("in order and in time: " + scores, scores.get(0) >= 90);

        // The second round taps 0, 1, 1, 2. It differs from the demo only in its second key, and
        // it produces the second score.
        tap(view, 0);
        tap(view, 1);
        tap(view, 1);
        tap(view, 2);
        assertEquals(2, scores.size());
        // 3 of 4 keys in order give 37.5 and the two timed ones 2 * 100 / 3 * 0.5 = 33.3
        assertTrue("one key out of order: " + scores, scores.get(1) >= 60 && scores.get(1) <= 70);
    }

    @Test
    public void aLevelSetDuringTheDemoPlaysOnlyItsOwnDemo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeatTrainView view = new BeatTrainView(activity, null);
        // No measure call here: layout alone sets the 300 by 100 bounds the draw needs.
        view.layout(0, 0, 300, 100);
        BeatTrainBean first = new BeatTrainBean();
        first.key = Arrays.asList(0, 1, 2);
        first.data = Arrays.asList(0, 1, 2, 0);
        first.bpm = 120;
        view.setBeatTrainBean(first);
        view.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        // one step of the first demo (500 ms a beat), then the next level
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        BeatTrainBean next = new BeatTrainBean();
        next.key = Arrays.asList(0, 1);
        next.data = Arrays.asList(0, 1);
        next.bpm = 120;
        view.setBeatTrainBean(next);
        // The new level needs its own draw, like the first, to start its demo.
        view.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        // its two steps come at 500 and 1000 ms: taps wait for the second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // 700 ms after the swap only the step at 500 ms has passed, so the demo must still be
        // playing.
        assertTrue("the new demo still plays", view.playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 1100 ms after the swap both steps are past. If steps left over from the first demo still
        // counted, playing would stay true here.
        assertFalse("the new demo has ended", view.playing);
    }
}
