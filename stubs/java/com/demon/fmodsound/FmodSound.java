// Stand-in for the FMOD voice-effect engine com.demon.fmodsound.FmodSound (not served): saveSound
// renders the input with a simple effect per index through Debian's ffmpeg program.
package com.demon.fmodsound;

import android.util.Log;

import java.io.File;
import java.io.InputStream;

public final class FmodSound {

    public static final FmodSound INSTANCE = new FmodSound();

    /**
     * By effect index: 0 normal, 1 funny, 2 uncle, 3 girl, 4 robot, 5 ethereal, 6 chorus,
     * 7 horror. The pitch shifts keep the length (asetrate changes the pitch and speed, atempo
     * takes the speed back).
     */
    private static final String[] EFFECTS = {
            "anull",
            "aresample=44100,asetrate=79380,aresample=44100,atempo=0.55556,vibrato=f=6:d=0.4",
            "aresample=44100,asetrate=35280,aresample=44100,atempo=1.25",
            "aresample=44100,asetrate=61740,aresample=44100,atempo=0.71429",
            "afftfilt=real='hypot(re,im)':imag='0'",
            "aecho=0.8:0.9:500|1000:0.3|0.2",
            "chorus=0.6:0.9:50|60:0.4|0.32:0.25|0.4:2|1.3",
            "aresample=44100,asetrate=30870,aresample=44100,atempo=1.42857,tremolo=f=8:d=0.6",
    };

    private FmodSound() {
    }

    /**
     * Writes srcPath with the effect as a WAV file to outWavPath. Blocks; call off the main
     * thread. Returns 0 on success, -1 on failure.
     */
    public int saveSound(String srcPath, int effect, String outWavPath) {
        if (effect < 0 || effect >= EFFECTS.length) {
            return -1;
        }
        try {
            new File(outWavPath).getParentFile().mkdirs();
            Process process = new ProcessBuilder("ffmpeg", "-y", "-nostdin", "-v", "error", "-i", srcPath, "-vn",
                    "-af", EFFECTS[effect], "-f", "wav", outWavPath).redirectErrorStream(true).start();
            try (InputStream in = process.getInputStream()) {
                while (in.read(new byte[4096]) > 0) {
                    // the log is not needed
                }
            }
            return process.waitFor() == 0 && new File(outWavPath).length() > 0 ? 0 : -1;
        } catch (Exception e) {
            Log.e("FmodSound", "effect not saved", e);
            return -1;
        }
    }
}
