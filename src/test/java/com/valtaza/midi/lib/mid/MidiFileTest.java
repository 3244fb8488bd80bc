/*
 * Robolectric tests for the MIDI file reader and its processor. SONG is a small format 1 file
 * built from hex text by bytes(). The tests check that the reader lists tracks, resolution and
 * note events with their ticks, that it throws IOException for input that is not a valid file, and
 * that a MidiProcessor reports NoteOn events at the right milliseconds across stop, resume and
 * reset, driven by the main looper's clock.
 */
package com.valtaza.midi.lib.mid;

import android.os.Looper;

import com.valtaza.midi.lib.mid.event.MidiEvent;
import com.valtaza.midi.lib.mid.event.NoteOff;
import com.valtaza.midi.lib.mid.event.NoteOn;
import com.valtaza.midi.lib.mid.util.MidiEventListener;
import com.valtaza.midi.lib.mid.util.MidiProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MidiFileTest {

    /**
     * Format 1, 96 ticks per quarter. Track 0: tempo 500000 us, then 250000 us from tick 192.
     * Track 1: program change, a SysEx and a text event to skip, C4 from tick 0 to 96 (closed by a
     * Note On with velocity 0 in running status), E4 from 192 to 384 (a Note Off).
     */
    static final byte[] SONG = bytes(
            "4D546864 00000006 0001 0002 0060",
            "4D54726B 00000013 00FF510307A120 8140FF510303D090 00FF2F00",
            "4D54726B 00000021 00C005 00F0027F7F 00FF01024869 00903C64 603C00 604050 8140804040 00FF2F00");

    /**
     * Joins the parts and drops all spaces, then reads each pair of characters as one hex byte.
     * For example, "4D" becomes 0x4D. With an odd count of digits, the last digit is ignored by
     * the length / 2.
     */
    static byte[] bytes(String... hex) {
        String s = String.join("", hex).replace(" ", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /**
     * Formats an event for comparison, for example "on60@0" or "off64@384". Any event that is
     * neither NoteOn nor NoteOff is written as "tempo@tick".
     */
    private static String describe(MidiEvent e) {
        return e instanceof NoteOn ? "on" + ((NoteOn) e).getNoteValue() + "@" + e.getTick()
                : e instanceof NoteOff ? "off" + ((NoteOff) e).getNoteValue() + "@" + e.getTick() : "tempo@" + e.getTick();
    }

    @Test
    public void parsesTracksNotesAndTicks() throws IOException {
        MidiFile file = new MidiFile(new ByteArrayInputStream(SONG));
        assertEquals(2, file.getTrackCount());
        // getResolution is the ticks-per-quarter value from the header, which SONG sets to 96.
        assertEquals(96, file.getResolution());
        List<String> notes = new ArrayList<>();
        // Only note events are listed. The expected off60@96 shows that a Note On with velocity 0
        // is reported as a NoteOff.
        for (MidiEvent e : file.getNoteEvents()) {
            notes.add(describe(e));
        }
        assertEquals("[on60@0, off60@96, on64@192, off64@384]", notes.toString());
    }

    @Test
    public void refusesWhatIsNoMidiFile() {
        // Two inputs must each be refused with IOException: plain text bytes, and a short table
        // built with bytes(). If either parses, fail names the byte length of that input.
        for (byte[] data : new byte[][]{"ID3 some mp3".getBytes(), bytes("4D546864 00000006 0000 0001 0060 4D54726B 00000008 00903C64 00")}) {
            try {
                new MidiFile(new ByteArrayInputStream(data));
                fail("no exception for " + data.length + " bytes");
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void processorPlaysInTimeWithTempoChangesAndResumesAfterStop() throws IOException {
        MidiProcessor processor = new MidiProcessor(new MidiFile(new ByteArrayInputStream(SONG)));
        List<String> log = new ArrayList<>();
        // The listener is registered for NoteOn only, so the log holds start and stop calls and
        // the two Note On events, but no tempo or Note Off events.
        processor.registerEventListener(new MidiEventListener() {
            @Override
            public void onStart(boolean fromBeginning) {
                log.add("start " + fromBeginning);
            }

            @Override
            public void onEvent(MidiEvent event, long ms) {
                log.add(describe(event) + "=" + ms + "ms");
            }

            @Override
            public void onStop(boolean finished) {
                log.add("stop " + finished);
            }
        }, NoteOn.class);
        processor.start();
        // A second start while already running must not begin again. The log below has a single
        // "start true".
        processor.start();
        // At 600 ms only the note at 0 ms has been reached, because the next NoteOn comes at 1000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        processor.stop();
        // 3000 ms of looper time after stop(false) must add nothing, which shows the stop really
        // halted playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("[start true, on60@0=0ms, stop false]", log.toString());

        // 500 ms to tick 192 at 500000 us per quarter, then 250000 us: tick 384 at 1000 ms
        processor.start();
        // The resume continues from 600 ms, so the note at 1000 ms is 400 ms away. 399 ms must
        // leave the log at its four entries: start true, the first note, stop false and start
        // false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertEquals(4, log.size());
        // Within the next 1000 ms the second note fires, reported at its song time of 1000 ms, and
        // the song ends with stop true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[start true, on60@0=0ms, stop false, start false, on64@192=1000ms, stop true]", log.toString());

        log.clear();
        // reset() moves playback back to the beginning, so the next start reports fromBeginning
        // true and replays the first note at 0 ms.
        processor.reset();
        processor.start();
        // idle() runs only what is due at the current looper time, which is enough to deliver the
        // start call and the event at 0 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log.toString(), log.get(0).equals("start true") && log.get(1).equals("on60@0=0ms"));
    }
}
