package com.valtaza.piano.lib.widget;

/**
 * Key codes of the 88-key piano: the MIDI note numbers from 21 (A0) to 108 (C8).
 */
public class PianoConst {

    public static final int MIN_CODE = 21;

    public static final int MAX_CODE = 108;

    /**
     * The codes of the 52 white keys, from left to right.
     */
    public static final int[] WHITEKEY_CODE;

    static {
        // 21 to 108 is 88 codes, 36 of them black, which leaves exactly 52 white. A wider range
        // would overflow this array.
        int[] codes = new int[52];
        int n = 0;
        for (int code = MIN_CODE; code <= MAX_CODE; code++) {
            if (!isBlackKeyCode(code)) {
                codes[n++] = code;
            }
        }
        WHITEKEY_CODE = codes;
    }

    /**
     * True for C#, D#, F#, G# and A# of every octave.
     */
    public static boolean isBlackKeyCode(int code) {
        // code % 12 is the pitch class with C at 0. For example, 22 (A#0) gives 10 and is black.
        switch (code % 12) {
            case 1:
            case 3:
            case 6:
            case 8:
            case 10:
                return true;
            default:
                return false;
        }
    }
}
