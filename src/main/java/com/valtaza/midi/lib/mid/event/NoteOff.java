package com.valtaza.midi.lib.mid.event;

/**
 * Note Off (0x8n), or a Note On with velocity 0.
 */
public class NoteOff extends ChannelEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, channel, note, velocity);
    }

    /** The MIDI note number, 60 = middle C. */
    public int getNoteValue() {
        return mValue1;
    }
}
