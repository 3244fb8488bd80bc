// Stand-in for the maker's stark framework (not available): IAudioPlayer on android.media.MediaPlayer.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Use from the main thread. play() prepares the file at once and starts it, so onPlayChange(true)
 * comes from inside play(). onPlayChange fires only on a real change (never false before true);
 * resume() does nothing while playing or with no file loaded.
 */
public class AudioPlayerImpl implements IAudioPlayer {

    private static final String TAG = "AudioPlayerImpl";
    private static final int UPDATE_INTERVAL_MS = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private IListener mListener;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mParamsSet;
    private float mSpeed = 1f;
    private float mPitch = 1f;

    private final Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (mPlaying) {
                notifyPlayTime();
                mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    @Override
    public void setListener(IListener listener) {
        mListener = listener;
    }

    @Override
    public void play(String path) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(mp -> {
                notifyPlayTime();
                setPlaying(false);
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                mPrepared = false;
                setPlaying(false);
                return true;
            });
        } else {
            mPlayer.reset();
        }
        mPrepared = false;
        setPlaying(false);
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPrepared = true;
            start();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
        }
    }

    @Override
    public void pause() {
        if (mPlaying) {
            mPlayer.pause();
            setPlaying(false);
        }
    }

    @Override
    public void resume() {
        if (mPrepared && !mPlaying) {
            start();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        setPlaying(false);
    }

    @Override
    public void seekTo(int ms) {
        if (mPrepared) {
            mPlayer.seekTo(ms);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        mParamsSet = true;
        if (mPlaying) {
            applyParams();
        }
    }

    @Override
    public void setPitch(float pitch) {
        mPitch = pitch;
        mParamsSet = true;
        if (mPlaying) {
            applyParams();
        }
    }

    private void start() {
        mPlayer.start();
        // Set only while playing: on a paused player a non-zero speed would start it.
        applyParams();
        setPlaying(true);
    }

    private void applyParams() {
        if (!mParamsSet) {
            return;
        }
        try {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed).setPitch(mPitch));
        } catch (Exception e) {
            Log.e(TAG, "speed/pitch not applied", e);
        }
    }

    private void setPlaying(boolean playing) {
        if (mPlaying == playing) {
            return;
        }
        mPlaying = playing;
        mHandler.removeCallbacks(mUpdateTask);
        if (playing) {
            mHandler.post(mUpdateTask);
        }
        if (mListener != null) {
            mListener.onPlayChange(playing);
        }
    }

    private void notifyPlayTime() {
        if (mListener != null && mPrepared) {
            mListener.onUpdatePlayTime(mPlayer.getCurrentPosition(), mPlayer.getDuration());
        }
    }
}
