// Stand-in for the maker's stark framework (not available): a small MediaPlayer wrapper whose caller sets the data source.
package stark.common.basic.sound;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Use from the main thread; the listener is called there.
 */
public class SimpleAudioPlayer {

    private MediaPlayer mPlayer;
    private IListener mListener;

    public void setListener(IListener listener) {
        mListener = listener;
    }

    /**
     * Resets the player, lets the loader set the source, then prepares and starts it:
     * onPlayStart, later onPlayEnd; onPlayErr if it cannot be prepared or fails while playing.
     */
    public void play(@NonNull ISourceLoader loader) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(mp -> {
                if (mListener != null) {
                    mListener.onPlayEnd();
                }
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                if (mListener != null) {
                    mListener.onPlayErr();
                }
                return true;
            });
        } else {
            mPlayer.reset();
        }
        try {
            loader.onLoadSource(mPlayer);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Log.e("SimpleAudioPlayer", "cannot play", e);
            if (mListener != null) {
                mListener.onPlayErr();
            }
            return;
        }
        if (mListener != null) {
            mListener.onPlayStart();
        }
    }

    /**
     * Stops playback without a callback.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public interface ISourceLoader {
        void onLoadSource(@NonNull MediaPlayer mp);
    }

    public interface IListener {
        void onPlayStart();

        void onPlayEnd();

        void onPlayErr();
    }
}
