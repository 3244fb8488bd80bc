// Stand-in for the EpMedia ffmpeg wrapper (VideoHandle, not served): one input file of an EpEditor job.
package VideoHandle;

public class EpMedia {

    final String path;
    float clipStart;
    float clipDuration = -1;

    public EpMedia(String path) {
        this.path = path;
    }

    /**
     * Uses only the part from start for duration (both in seconds).
     */
    public void clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
    }
}
