package com.valtaza.piano.lib.widget;

import java.util.Random;

/**
 * The notes of the staff exercise: white keys (MIDI note numbers) on the bass staff (low) and on
 * the treble staff (high), each range from a C up to an A, with a ledger line or two beyond the
 * staff. Both ranges start on C, so an index names the same letter in either.
 */
public class StaffConst {

    /** C2 .. A3. */
    public static final int[] LOW_RANGE = {36, 38, 40, 41, 43, 45, 47, 48, 50, 52, 53, 55, 57};

    /** C4 (middle C) .. A5. */
    public static final int[] HIGH_RANGE = {60, 62, 64, 65, 67, 69, 71, 72, 74, 76, 77, 79, 81};

    /** The letter of the note at each index of either range. */
    public static final String[] rightLetterArray = {"C", "D", "E", "F", "G", "A", "B", "C", "D", "E", "F", "G", "A"};

    /**
     * One shared generator; each call below picks any of the 13 notes of its range with equal
     * chance.
     */
    private static final Random RANDOM = new Random();

    public static int randomGetLow() {
        return LOW_RANGE[RANDOM.nextInt(LOW_RANGE.length)];
    }

    public static int randomGetHigh() {
        return HIGH_RANGE[RANDOM.nextInt(HIGH_RANGE.length)];
    }

    /** The code's index in the low range, -1 if it is not there. */
    public static int indexInLowRange(int code) {
        return indexOf(LOW_RANGE, code);
    }

    /** The code's index in the high range, -1 if it is not there. */
    public static int indexInHighRange(int code) {
        return indexOf(HIGH_RANGE, code);
    }

    /**
     * Linear scan returning the first match; neither range repeats a note, so the index is unique.
     * Example: 41 in LOW_RANGE gives 3, the letter F.
     */
    private static int indexOf(int[] range, int code) {
        for (int i = 0; i < range.length; i++) {
            if (range[i] == code) {
                return i;
            }
        }
        return -1;
    }
}
