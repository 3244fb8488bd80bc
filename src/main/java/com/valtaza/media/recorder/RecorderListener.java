package com.valtaza.media.recorder;

/**
 * Told on the main thread when the {@link AudioRecorder} changes state.
 */
public interface RecorderListener {
    void onStateChanged(RecorderState state);
}
