package com.valtaza.midi.lib.mid;

import com.valtaza.midi.lib.mid.event.MidiEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one "MTrk" chunk in file order (ticks never decrease).
 */
public class MidiTrack {

    private final List<MidiEvent> mEvents = new ArrayList<>();

    void add(MidiEvent event) {
        mEvents.add(event);
    }

    public List<MidiEvent> getEvents() {
        return mEvents;
    }
}
