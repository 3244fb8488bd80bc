package com.valtaza.media.recorder;

/**
 * State of the {@link AppRouter} recorder.
 */
public enum RecorderState {
    IDLE,
    RECORDING,
}
