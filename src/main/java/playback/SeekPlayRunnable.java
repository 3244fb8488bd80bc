package playback;

import flc.ast.adapter.AudioSplicingAdapter;

/**
 * Posted shortly after a row's file starts playing: moves the shared player to that row's position.
 */
public class SeekPlayRunnable implements Runnable {

    private final AudioSplicingAdapter adapter;
    private final long posMs;

    public SeekPlayRunnable(AudioSplicingAdapter adapter, long posMs) {
        this.adapter = adapter;
        this.posMs = posMs;
    }

    @Override
    public void run() {
        // The position is narrowed to int milliseconds, as seekTo takes an int.
        adapter.audioPlayer.seekTo((int) posMs);
    }
}
