package player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.demon.fmodsound.FmodSound;

import stark.common.basic.utils.WorkPathUtil;

/**
 * Plays a file with one of FmodSound's voice effects (the same indices as saveSound): effect 0
 * plays the file itself, any other is first rendered by FmodSound into the work folder off the
 * main thread, then played. Use from the main thread.
 * playing: sound is playing or about to start; paused: nothing is loaded or playback ran to its
 * end, so it must start with play(); after pause() it continues with resume().
 */
public class FmodAudioPlayer {

    private static final String TAG = "FmodAudioPlayer";

    public int effect;
    public boolean playing;
    public boolean paused = true;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private String mPreviewPath;
    private int mRequest;

    public FmodAudioPlayer(Context context) {
    }

    public void play(String path) {
        stop();
        playing = true;
        paused = false;
        // Every play() and stop() bumps mRequest. A render or start holding an older number is
        // dropped, so only the latest request sounds.
        int request = ++mRequest;
        if (effect == 0) {
            start(path, request);
            return;
        }
        // Copied so that a change to effect during rendering does not affect this render.
        int fx = effect;
        // The request number in the name, e.g. fmod_preview_3.wav, keeps overlapping renders in
        // separate files.
        String out = WorkPathUtil.generateAudioFilePathByName("fmod_preview_" + request + ".wav");
        new Thread(() -> {
            boolean ok = FmodSound.INSTANCE.saveSound(path, fx, out) == 0;
            mHandler.post(() -> {
                // Superseded by a later play() or stop(): the rendered file is deleted unused.
                if (request != mRequest) {
                    FileUtils.delete(out);
                    return;
                }
                // Only the newest preview file is kept; release() deletes the last one.
                if (mPreviewPath != null) {
                    FileUtils.delete(mPreviewPath);
                }
                mPreviewPath = out;
                if (ok) {
                    start(out, request);
                } else {
                    playing = false;
                }
            });
        }).start();
    }

    public void pause() {
        // Before prepare() completes there is nothing to pause. Clearing playing keeps start()
        // from starting it.
        if (playing && mPrepared) {
            mPlayer.pause();
        }
        playing = false;
    }

    /**
     * Continues after pause(); a file still being rendered starts when it is ready.
     */
    public void resume() {
        // paused is true when nothing is loaded or playback ended; only play() may start then.
        if (!playing && !paused) {
            playing = true;
            if (mPrepared) {
                mPlayer.start();
            }
        }
    }

    public void stop() {
        // Invalidates any render or start still pending from an earlier play().
        mRequest++;
        if (mPlayer != null) {
            // reset() keeps the instance for reuse; only release() frees it.
            mPlayer.reset();
        }
        mPrepared = false;
        playing = false;
        paused = true;
    }

    public void release() {
        stop();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mPreviewPath != null) {
            FileUtils.delete(mPreviewPath);
            mPreviewPath = null;
        }
    }

    /**
     * Loads the file, and starts it unless pause() came in the meantime.
     */
    private void start(String path, int request) {
        if (request != mRequest) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // Set once, when the player is created. Reaching the end needs play(), not resume().
            mPlayer.setOnCompletionListener(mp -> {
                playing = false;
                paused = true;
            });
        }
        try {
            mPlayer.reset();
            mPrepared = false;
            mPlayer.setDataSource(path);
            // prepare() blocks the calling thread until the file is loaded.
            mPlayer.prepare();
            mPrepared = true;
            // pause() may have come while the effect was rendering.
            if (playing) {
                mPlayer.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            playing = false;
            paused = true;
        }
    }
}
