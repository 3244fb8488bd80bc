// Stand-in for the maker's stark framework (not available): audio file formats and their suffixes.
package stark.common.basic.media.audio;

public enum AudioFormat {
    WAV(".wav");

    private final String suffix;

    AudioFormat(String suffix) {
        this.suffix = suffix;
    }

    /**
     * With the dot, e.g. ".wav".
     */
    public String getSuffix() {
        return suffix;
    }
}
