// Stand-in for the maker's stark framework (not available): media facts read by MediaUtil.
package stark.common.basic.media;

public class MediaMetadataInfo {

    private final int sampleRate;

    public MediaMetadataInfo(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * In Hz; 0 when unknown.
     */
    public int getSampleRate() {
        return sampleRate;
    }
}
