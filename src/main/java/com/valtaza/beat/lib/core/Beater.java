/*
 * A singleton metronome that ticks on its own background thread. start creates the thread and
 * posts taskBeat. Each tick reports the beat's position within the bar to listeners on the UI
 * thread, flashes the flashlight for 50 ms and vibrates for 100 ms when those settings are on,
 * then reposts itself one period later. Tempo, beats per bar and note value come from
 * BeatSettingManager at creation. The ABeatSetListener callbacks change them, and the new values
 * apply from the next tick. stop removes pending ticks and ends the thread.
 */
package com.valtaza.beat.lib.core;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.VibrateUtils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.StkFlashUtil;

@Keep
public class Beater extends ABeatSetListener {

    private int bpm;
    private int beat;
    private int note;
    /**
     * Ticks since start; the remainder when divided by beat gives the position within the bar.
     */
    private int beatCount;

    private volatile Handler workHandler;
    private HandlerThread handlerThread;

    private List<BeatListener> listeners;

    private static Beater sInstance;

    private Runnable taskBeat = new Runnable() {
        @Override
        public void run() {
            // stop() on the main thread may clear workHandler while this tick runs.
            Handler handler = workHandler;
            if (handler == null) {
                return;
            }
            // With 4 beats per bar the ticks report 0, 1, 2, 3, 0 and so on.
            int curBeat = beatCount % beat;   //第 curBeat 拍

            notifyBeatCome(curBeat);

            if (BeatSettingManager.getInstance().isOpenFlash()) {
                StkFlashUtil.setFlashlightStatus(true);
                // The flashlight-off task goes on the same worker handler, so stop removes it
                // along with the ticks.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StkFlashUtil.setFlashlightStatus(false);
                    }
                }, 50);
            }

            if (BeatSettingManager.getInstance().isOpenVibrate()) {
                VibrateUtils.vibrate(100);
            }

            beatCount++;

            handler.postDelayed(this, getBeatPeriod());
        }
    };

    public interface BeatListener {
        void onBeat(int curBeat);
    }

    private Beater() {
        bpm = BeatSettingManager.getInstance().getBpm();
        beat = BeatSettingManager.getInstance().getBeats();
        note = BeatSettingManager.getInstance().getNotes();
    }

    private long getBeatPeriod() {
        // The period scales with note over 4: at 120 bpm, note 4 gives 500 ms and note 8 gives 250
        // ms.
        return (long) (60000f / (bpm * note / 4f));
    }

    public static synchronized Beater getInstance() {
        if (sInstance == null) {
            sInstance = new Beater();
        }
        return sInstance;
    }

    private void notifyBeatCome(int curBeat) {
        // Listeners run on the UI thread rather than the worker thread that ticks.
        ThreadUtils.runOnUiThread(() -> {
            if (listeners != null) {
                for (BeatListener listener : listeners) {
                    listener.onBeat(curBeat);
                }
            }
        });
    }

    public void addListener(BeatListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void delListener(BeatListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onBeatsChanged(int beats) {
        beat = beats;
    }

    @Override
    public void onBpmChanged(int bpm) {
        this.bpm = bpm;
    }

    @Override
    public void onNotesChanged(int notes) {
        note = notes;
    }

    public void start() {
        // A running metronome ignores start; otherwise counting restarts at beat 0 and the first
        // tick runs at once.
        if (handlerThread != null) {
            return;
        }

        beatCount = 0;

        if (handlerThread == null) {
            handlerThread = new HandlerThread("beat");
            handlerThread.start();
        }

        if (workHandler == null) {
            workHandler = new Handler(handlerThread.getLooper());
        }
        workHandler.post(taskBeat);
    }

    public void stop() {
        if (handlerThread != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
            handlerThread.quit();
            handlerThread = null;
        }
        // Turns the light off in case stop removed a pending off-task mid-flash.
        StkFlashUtil.setFlashlightStatus(false);
    }
}
