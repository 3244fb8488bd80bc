// Stand-in for the maker's stark framework (not available): maps a seek bar progress onto a value range.
package stark.common.basic.utils;

public class ProgressConvertUtil {

    /**
     * min + (max - min) * progress / maxProgress.
     */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
