/*
 * Estimates tempo from taps. Each tap is timestamped, and taps less than 3 seconds apart form one
 * series. From the third tap on, the rate over the last three taps is reported.
 */
package com.valtaza.beat.lib.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BpmSpeedometer {

    private List<Long> tapTimeList = new ArrayList<>();

    private long clearDelayTime = 3000;

    private Handler mHandler;

    private Runnable taskClear = new Runnable() {
        @Override
        public void run() {
            tapTimeList.clear();
        }
    };

    public interface BpmListener {
        void onTapCounted(int count);

        void onBpmMeasured(int bpm);
    }

    private BpmListener listener;


    public BpmSpeedometer() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setListener(BpmListener listener) {
        this.listener = listener;
    }

    public void tap() {
        mHandler.removeCallbacks(taskClear);
        // Each tap pushes back the 3-second clear, so a pause that long starts a new series.
        mHandler.postDelayed(taskClear, clearDelayTime);

        tapTimeList.add(System.currentTimeMillis());
        if (tapTimeList.size() < 3) {
            if (listener != null) {
                listener.onTapCounted(tapTimeList.size());
            }
            return;
        }

        // The last three taps span two beats: taps at 0, 500 and 1000 ms give 1000 / 2 = 500 ms
        // per beat, so 120 bpm.
        long duration = tapTimeList.get(tapTimeList.size() - 1) - tapTimeList.get(tapTimeList.size() - 3);
        int lastBpm = (int) (60000 / (duration * 1.0f / 2));
        if (listener != null) {
            listener.onBpmMeasured(lastBpm);
        }
    }
}
