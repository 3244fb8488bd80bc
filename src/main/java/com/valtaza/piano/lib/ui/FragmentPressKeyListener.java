package com.valtaza.piano.lib.ui;

import com.valtaza.piano.lib.widget.PianoSeekBar;

/**
 * Hands PianoFreeTrainActivity's seek bar moves to the activity, which scrolls the keyboard.
 */
public class FragmentPressKeyListener implements PianoSeekBar.ProgressChangeListener {

    private final PianoFreeTrainActivity activity;

    public FragmentPressKeyListener(PianoFreeTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(float progress) {
        PianoFreeTrainActivity.onProgressChanged(activity, progress);
    }
}
