package com.valtaza.piano.lib.ui;

import android.view.View;

/**
 * A click on one of PianoFreeTrainActivity's buttons, handed to the activity's handler with that
 * index: 0 back, 1 song list, 2 add key, 3 remove key, 4 record, 5 recordings.
 */
public class ViewClickListener implements View.OnClickListener {

    private final PianoFreeTrainActivity activity;

    private final int index;

    public ViewClickListener(PianoFreeTrainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                PianoFreeTrainActivity.onBackClick(activity, view);
                break;
            case 1:
                PianoFreeTrainActivity.onSongListClick(activity, view);
                break;
            case 2:
                PianoFreeTrainActivity.onAddClick(activity, view);
                break;
            case 3:
                PianoFreeTrainActivity.onMinusClick(activity, view);
                break;
            case 4:
                PianoFreeTrainActivity.onRecordClick(activity, view);
                break;
            case 5:
                PianoFreeTrainActivity.onRecListClick(activity, view);
                break;
        }
    }
}
