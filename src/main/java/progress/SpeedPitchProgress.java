package progress;

/**
 * Seek bar positions of the speed and pitch values, the inverse of
 * ProgressConvertUtil.progress2value with the bars' ranges: speed 0.5..2.0 over 15 steps, pitch
 * 0.1..2.0 over 19 steps, 0.1 per step.
 */
public class SpeedPitchProgress {

    public static int speedToProgress(float speed) {
        // Rounding absorbs float error: speed 1.0 gives (1.0 - 0.5) / 0.1 = 5.
        return Math.round((speed - 0.5f) / 0.1f);
    }

    public static int pitchToProgress(float pitch) {
        // Pitch 1.0 gives (1.0 - 0.1) / 0.1 = 9.
        return Math.round((pitch - 0.1f) / 0.1f);
    }
}
