// Stand-in for the EpMedia ffmpeg wrapper (VideoHandle, not served): each job runs Debian's ffmpeg
// program on a worker thread and reports to its listener on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EpEditor {

    private static final String TAG = "EpEditor";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Joins the medias, each cut to its clip, into outPath (format by its extension).
     */
    public static void audioConcat(List<EpMedia> medias, String outPath, OnEditorListener listener) {
        List<String> cmd = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder inputs = new StringBuilder();
        for (int i = 0; i < medias.size(); i++) {
            EpMedia media = medias.get(i);
            cmd.add("-i");
            cmd.add(media.path);
            filter.append(String.format(Locale.US, "[%d:a]%s[a%d];", i, trim(media), i));
            inputs.append(String.format(Locale.US, "[a%d]", i));
        }
        filter.append(inputs).append("concat=n=").append(medias.size()).append(":v=0:a=1[out]");
        cmd.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]"));
        run(cmd, outPath, listener);
    }

    /**
     * Writes the audio with its tempo and pitch to outPath (format by its extension).
     */
    public static void audioExec(EpAudio audio, String outPath, OnEditorListener listener) {
        int rate = audio.sampleRate > 0 ? audio.sampleRate : 44100;
        // The pitch is changed by playing the samples at another rate, which also changes the
        // speed; atempo takes that back and applies the wanted tempo.
        String filter = String.format(Locale.US, "%s,aresample=%d,asetrate=%d,aresample=%d,%s",
                trim(audio), rate, Math.round(rate * audio.pitch), rate, atempo(audio.tempo / audio.pitch));
        run(new ArrayList<>(Arrays.asList("-i", audio.path, "-af", filter)), outPath, listener);
    }

    /**
     * Converts any audio file to the format of outPath's extension (e.g. WAV).
     */
    public static void audioFormatConvert(String srcPath, String outPath, OnEditorListener listener) {
        run(new ArrayList<>(Arrays.asList("-i", srcPath, "-vn")), outPath, listener);
    }

    private static String trim(EpMedia media) {
        if (media.clipDuration < 0) {
            return "anull";
        }
        return String.format(Locale.US, "atrim=start=%.3f:duration=%.3f,asetpts=PTS-STARTPTS",
                media.clipStart, media.clipDuration);
    }

    /**
     * atempo filters whose product is factor, each within the 0.5..2.0 range it accepts.
     */
    private static String atempo(float factor) {
        StringBuilder sb = new StringBuilder();
        while (factor > 2f) {
            sb.append("atempo=2.0,");
            factor /= 2f;
        }
        while (factor < 0.5f) {
            sb.append("atempo=0.5,");
            factor /= 0.5f;
        }
        return sb.append(String.format(Locale.US, "atempo=%.5f", factor)).toString();
    }

    private static void run(List<String> args, String outPath, OnEditorListener listener) {
        new Thread(() -> {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error"));
            cmd.addAll(args);
            cmd.add(outPath);
            boolean ok;
            try {
                new File(outPath).getParentFile().mkdirs();
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                StringBuilder log = new StringBuilder();
                try (InputStream in = process.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        log.append(new String(buf, 0, n));
                    }
                }
                ok = process.waitFor() == 0 && new File(outPath).length() > 0;
                if (!ok) {
                    Log.e(TAG, cmd + " failed: " + log);
                }
            } catch (Exception e) {
                Log.e(TAG, "ffmpeg not run", e);
                ok = false;
            }
            boolean success = ok;
            MAIN.post(() -> {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onProgress(1f);
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }
}
