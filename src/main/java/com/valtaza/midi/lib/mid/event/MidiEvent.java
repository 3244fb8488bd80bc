package com.valtaza.midi.lib.mid.event;

/**
 * An event of a MIDI track at an absolute tick (the sum of the delta times before it).
 */
public abstract class MidiEvent {

    protected final long mTick;

    protected MidiEvent(long tick) {
        mTick = tick;
    }

    public long getTick() {
        return mTick;
    }
}
