package com.valtaza.media.recorder;

/**
 * State of the {@link AudioRecorder}.
 */
public enum RecorderState {
    IDLE,
    RECORDING,
}
