// Stand-in for the maker's stark framework (not available): the audio player interface of the tool screens.
package stark.common.basic.media.audio;

public interface IAudioPlayer {

    void setListener(IListener listener);

    void play(String path);

    void pause();

    void resume();

    void stop();

    void seekTo(int ms);

    boolean isPlaying();

    void setSpeed(float speed);

    void setPitch(float pitch);

    interface IListener {
        /** Called on the main thread, only when the playing state really changes. */
        void onPlayChange(boolean playing);

        /** Called on the main thread, periodically while playing. */
        void onUpdatePlayTime(int curMs, int totalMs);
    }
}
