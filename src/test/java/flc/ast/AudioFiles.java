package flc.ast;

import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PathUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test audio: generated WAV files the host's media shadows know, their real length read back from
 * the WAV header, small MIDI files, a silent microphone, and waiting for the app's worker threads
 * and ffmpeg.
 */
public final class AudioFiles {

    /**
     * Sample rate of the generated WAVs. With 16-bit mono the byte rate is RATE * 2 = 16000, so
     * 1000 ms is 8000 samples.
     */
    private static final int RATE = 8000;

    /** C4 then E4, a quarter note each at 120 bpm (500 ms): a Standard MIDI File in hex. */
    public static final String TWO_NOTES = "4D546864 00000006 0000 0001 0060 4D54726B 00000012"
            + " 00903C50 603C00 004050 60804000 00FF2F00";

    private AudioFiles() {
    }

    /** The folder My recordings lists and the tools save into. */
    static File myMusic() {
        return new File(PathUtils.getFilesPathExternalFirst(), "MyMusic");
    }

    /** Writes ms of a 440 Hz tone (8 kHz, mono, 16 bit) and tells MediaPlayer and MediaMetadataRetriever its length. */
    static File wav(File file, int ms) throws IOException {
        file.getParentFile().mkdirs();
        // Int arithmetic: 4000 ms gives 32000 samples, which is 64000 data bytes. RATE * ms
        // overflows above about 268000 ms.
        int samples = RATE * ms / 1000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            // WAV numbers are little-endian and DataOutputStream writes big-endian, hence
            // reverseBytes everywhere. The RIFF size is the 36 header bytes after it plus the
            // data.
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            // fmt chunk: size 16, format 1, 1 channel, rate, byte rate RATE * 2, block align 2, 16
            // bits.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                // An amplitude of 8000 stays well inside the short range.
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE))));
            }
        }
        // The shadows do not read the file's bytes. These entries are what give the player and the
        // retriever its length, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return file;
    }

    /** Writes the bytes given in hex (spaces allowed) to a file of that name in the app's cache. */
    public static File hexFile(String name, String hex) throws IOException {
        // An odd count of hex digits drops the last one because of the rounding-down division. A
        // non-hex pair throws NumberFormatException.
        hex = hex.replace(" ", "");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b);
        }
        return file;
    }

    /** Gives the device a microphone that hears silence in real time (16-bit mono at 44.1 kHz). */
    public static void silentMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // 88200 bytes/s is 44100 samples of 2 bytes, so a read lasts as long as the
                    // sound it returns. For example, 4410 bytes sleep 50 ms.
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                    // An interrupt ends the read with 0 bytes instead of throwing.
                    return 0;
                }
                return size;
            }
        });
    }

    /** The length of a WAV file in ms: its data chunk over the byte rate of its fmt chunk. */
    static long lengthMs(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Skips the 12-byte RIFF header ("RIFF", size, "WAVE") to reach the first chunk.
            in.seek(12);
            long byteRate = 0;
            while (in.getFilePointer() < in.length()) {
                byte[] id = new byte[4];
                in.readFully(id);
                // Chunk sizes are unsigned 32-bit little-endian. The mask keeps sizes above 2^31
                // positive.
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                String chunk = new String(id, "US-ASCII");
                if (chunk.equals("fmt ")) {
                    // Skips format, channels and sample rate (2 + 2 + 4 bytes) to reach the byte
                    // rate.
                    in.skipBytes(8);
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                    // 12 bytes of the fmt chunk have been read. Seek past the rest of it, whatever
                    // its declared size.
                    in.seek(in.getFilePointer() + size - 12);
                } else if (chunk.equals("data")) {
                    // For example, 64000 data bytes at 16000 bytes/s gives 4000 ms.
                    return size * 1000 / byteRate;
                } else {
                    // Chunks are padded to an even length, so an odd size is followed by one pad
                    // byte.
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
        }
        // Returns -1 when the file has no data chunk.
        return -1;
    }

    /** The single file in My recordings, once a tool has saved it. */
    static File savedFile() throws InterruptedException {
        // Waits for exactly one file, so a second file in the folder makes this time out.
        await(() -> myMusic().listFiles() != null && myMusic().listFiles().length == 1);
        return myMusic().listFiles()[0];
    }

    /** Runs the main looper until done (the app's io threads and ffmpeg post back to it); fails after 30 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 600 rounds with a 50 ms sleep make the 30 s limit. The sleep lets real background
        // threads run, and idle delivers what they posted.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle, so a result posted during the final sleep is seen before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper for about ms of real time. */
    static void settle(long ms) throws InterruptedException {
        // Runs in 50 ms steps, so ms is rounded up to a multiple of 50. A value of zero or below
        // runs nothing.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The text of the latest toast, a plain one or one of utilcodex's ToastUtils (a custom view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view holds its text in that view, so only a plain toast's text is
        // read from the shadow.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast().toString() : text(toast.getView());
    }

    /**
     * Depth-first search that returns the first TextView's text, or null if there is none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
