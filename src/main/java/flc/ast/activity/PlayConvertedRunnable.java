/*
 * After a successful conversion, repoints the static source path at the converted WAV, plays it
 * and starts the progress timer.
 */
package flc.ast.activity;

public class PlayConvertedRunnable implements Runnable {
    public final ConvertListener listener;

    public PlayConvertedRunnable(ConvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VoiceChangeActivity.filePath = listener.path;
        listener.activity.mFmodAudioPlayer.play(VoiceChangeActivity.filePath);
        listener.activity.startTime();
    }
}
