// Stand-in for the maker's stark framework (not available): one audio file from the device's media store.
package stark.common.basic.media.bean;

import java.io.Serializable;

public class AudioBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String path;
    private final long duration;

    public AudioBean(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * In ms.
     */
    public long getDuration() {
        return duration;
    }
}
