package com.valtaza.media.recorder;

/**
 * Told on the main thread when the {@link AppRouter} recorder changes state.
 */
public interface RecorderListener {
    void onStateChanged(RecorderState state);
}
