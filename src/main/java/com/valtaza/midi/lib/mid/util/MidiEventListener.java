package com.valtaza.midi.lib.mid.util;

import com.valtaza.midi.lib.mid.event.MidiEvent;

/**
 * Callbacks of a {@link MidiProcessor}, all on the main thread.
 */
public interface MidiEventListener {

    /**
     * Playback starts; fromBeginning is false when it resumes after stop().
     */
    void onStart(boolean fromBeginning);

    /**
     * An event is due; ms is its time from the start of the song.
     */
    void onEvent(MidiEvent event, long ms);

    /**
     * Playback stops: finished is true at the end of the song, false after stop() or reset().
     */
    void onStop(boolean finished);
}
