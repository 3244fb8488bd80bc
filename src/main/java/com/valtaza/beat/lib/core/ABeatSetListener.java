package com.valtaza.beat.lib.core;

import androidx.annotation.Keep;

/**
 * Listener for the changes BeatSettingManager announces; every callback does nothing unless a
 * subclass overrides it.
 */
@Keep
public abstract class ABeatSetListener {

    public void onBeatSoundTypeChanged(BeatSoundType type) {
    }

    public void onBeatsChanged(int beats) {
    }

    public void onBpmChanged(int bpm) {
    }

    public void onNotesChanged(int notes) {
    }

    public void onSoundByHumanChanged(boolean soundByHuman) {
    }
}
