package com.valtaza.piano.lib.model;

import android.graphics.RectF;

/**
 * One key of the PianoKeyBoard.
 */
public class PianoKey {

    /** The key code: the MIDI note number. */
    public final int code;

    /**
     * Set by the keyboard from PianoConst.isBlackKeyCode. Black keys are hit-tested before white
     * ones.
     */
    public final boolean black;

    /** Bounds in keyboard content coordinates, i.e. before the keyboard's scroll offset. */
    public final RectF rect = new RectF();

    /**
     * True while at least one finger rests on the key.
     */
    public boolean pressed;

    /** Marks the key as the one to play next; pressing it clears the mark. */
    public boolean showPrompt;

    public PianoKey(int code, boolean black) {
        this.code = code;
        this.black = black;
    }
}
