package com.valtaza.beat.lib.core;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One beat-training level as stored in the level assets; the field names are the JSON keys.
 */
@Keep
public class BeatTrainBean {
    /**
     * One entry per key; each value indexes the view's key colours.
     */
    public List<Integer> key;
    /**
     * The sequence of key indexes that the demo plays and the user repeats.
     */
    public List<Integer> data;
    public int bpm;
}
