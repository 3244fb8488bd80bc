/*
 * Describes a recording: a private path read through getAudioPath, plus public name and desc
 * fields. The format argument is not kept.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

public class MyRecordBean {
    @Keep
    private String AudioPath;
    public String name;
    public String desc;

    public MyRecordBean(String path, String name, String desc, String format) {
        this.AudioPath = path;
        this.name = name;
        this.desc = desc;
    }

    public String getAudioPath() {
        return AudioPath;
    }
}
