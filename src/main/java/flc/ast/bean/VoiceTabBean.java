/*
 * Holds a voice tab's label, selection state and index; VoiceTabAdapter unboxes selected, so it
 * must be non-null.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

public class VoiceTabBean {
    @Keep
    public String name;
    public Boolean selected;
    public int index;

    public VoiceTabBean(String name, Boolean selected,int index) {
        this.name = name;
        this.selected = selected;
        this.index = index;
    }
}
