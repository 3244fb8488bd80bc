package com.valtaza.midi.lib.mid.event;

/**
 * Note On (0x9n) with a velocity above 0; a Note On with velocity 0 is read as a {@link NoteOff}.
 */
public class NoteOn extends ChannelEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        super(tick, channel, note, velocity);
    }

    /** The MIDI note number, 60 = middle C. */
    public int getNoteValue() {
        return mValue1;
    }
}
