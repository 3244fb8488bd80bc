package com.valtaza.midi.lib.mid.event;

/**
 * A channel voice message (status 0x8n-0xEn) with its channel and data bytes.
 */
public abstract class ChannelEvent extends MidiEvent {

    protected final int mChannel;
    protected final int mValue1;
    protected final int mValue2;

    protected ChannelEvent(long tick, int channel, int value1, int value2) {
        super(tick);
        mChannel = channel;
        mValue1 = value1;
        mValue2 = value2;
    }
}
