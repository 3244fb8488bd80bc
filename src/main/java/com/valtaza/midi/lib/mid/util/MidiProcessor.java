package com.valtaza.midi.lib.mid.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valtaza.midi.lib.mid.MidiFile;
import com.valtaza.midi.lib.mid.MidiTrack;
import com.valtaza.midi.lib.mid.event.MidiEvent;
import com.valtaza.midi.lib.mid.event.meta.Tempo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the events of a MidiFile in time: the tracks are merged in tick order and each event is
 * handed to the listeners of its type on the main thread when its time comes. Ticks turn into
 * milliseconds with the file's tempo changes (500000 us per quarter note until the first one).
 * Listeners may be registered from any thread; start, stop and reset belong to the main thread.
 */
public class MidiProcessor {

    private final List<MidiEvent> mEvents = new ArrayList<>();
    private final long[] mEventMs;
    private final List<Registration> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mRunning;
    /** Index of the next event to hand out. */
    private int mIndex;
    /** Song time reached when playback was stopped. */
    private long mElapsedMs;
    /** Uptime at which song time 0 lies while running. */
    private long mStartUptime;

    public MidiProcessor(MidiFile file) {
        for (MidiTrack track : file.getTracks()) {
            mEvents.addAll(track.getEvents());
        }
        // stable: events at the same tick keep their track order
        Collections.sort(mEvents, (a, b) -> Long.compare(a.getTick(), b.getTick()));
        mEventMs = new long[mEvents.size()];
        int resolution = file.getResolution();
        int ticksPerSecond = file.getTicksPerSecond();
        double ms = 0;
        long lastTick = 0;
        int mpqn = Tempo.DEFAULT_MPQN;
        for (int i = 0; i < mEvents.size(); i++) {
            MidiEvent event = mEvents.get(i);
            long delta = event.getTick() - lastTick;
            if (ticksPerSecond > 0) {
                ms += delta * 1000.0 / ticksPerSecond;
            } else if (resolution > 0) {
                ms += delta * (double) mpqn / (resolution * 1000.0);
            }
            lastTick = event.getTick();
            mEventMs[i] = Math.round(ms);
            if (event instanceof Tempo) {
                mpqn = ((Tempo) event).getMpqn();
            }
        }
    }

    /**
     * The listener gets the events that are instances of type (MidiEvent.class for all).
     */
    public void registerEventListener(MidiEventListener listener, Class<? extends MidiEvent> type) {
        mListeners.add(new Registration(listener, type));
    }

    public void unregisterAllEventListeners() {
        mListeners.clear();
    }

    /**
     * Starts, or resumes where stop() left off; does nothing while playing.
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStartUptime = SystemClock.uptimeMillis() - mElapsedMs;
        boolean fromBeginning = mIndex == 0;
        for (Registration r : mListeners) {
            r.listener.onStart(fromBeginning);
        }
        mHandler.post(mDispatch);
    }

    /**
     * Pauses; may be called from inside onEvent.
     */
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mDispatch);
        mElapsedMs = SystemClock.uptimeMillis() - mStartUptime;
        for (Registration r : mListeners) {
            r.listener.onStop(false);
        }
    }

    /**
     * Stops and rewinds; the next start() begins the song again.
     */
    public void reset() {
        stop();
        mIndex = 0;
        mElapsedMs = 0;
    }

    private final Runnable mDispatch = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis() - mStartUptime;
            while (mRunning && mIndex < mEvents.size() && mEventMs[mIndex] <= now) {
                MidiEvent event = mEvents.get(mIndex);
                long ms = mEventMs[mIndex];
                mIndex++;
                for (Registration r : mListeners) {
                    if (r.type.isInstance(event)) {
                        r.listener.onEvent(event, ms);
                    }
                }
            }
            if (!mRunning) {
                return;
            }
            if (mIndex >= mEvents.size()) {
                mRunning = false;
                mElapsedMs = now;
                for (Registration r : mListeners) {
                    r.listener.onStop(true);
                }
                return;
            }
            mHandler.postAtTime(this, mStartUptime + mEventMs[mIndex]);
        }
    };

    private static class Registration {
        final MidiEventListener listener;
        final Class<? extends MidiEvent> type;

        Registration(MidiEventListener listener, Class<? extends MidiEvent> type) {
            this.listener = listener;
            this.type = type;
        }
    }
}
