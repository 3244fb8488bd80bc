package com.valtaza.midi.lib.mid.event.meta;

import com.valtaza.midi.lib.mid.event.MidiEvent;

/**
 * Set Tempo meta event (FF 51 03): microseconds per quarter note.
 */
public class Tempo extends MidiEvent {

    public static final int DEFAULT_MPQN = 500000;

    private final int mMpqn;

    public Tempo(long tick, int mpqn) {
        super(tick);
        mMpqn = mpqn;
    }

    public int getMpqn() {
        return mMpqn;
    }
}
