// Stand-in for the EpMedia ffmpeg wrapper (VideoHandle, not served): an audio input with tempo and pitch for EpEditor.audioExec.
package VideoHandle;

public class EpAudio extends EpMedia {

    float tempo = 1f;
    float pitch = 1f;
    int sampleRate;

    public EpAudio(String path) {
        super(path);
    }

    /**
     * Speed without changing the pitch, 0.5 to 2.0.
     */
    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /**
     * Pitch without changing the speed, 0.1 to 2.0.
     */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The sample rate of the output; 44100 when not set.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
