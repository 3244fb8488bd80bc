package flc.ast.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

/**
 * A background track of the music video editor: its raw sound, cover, name and selection flag.
 */
public class MusicItem {
    public int musicRes;
    public int imageRes;
    public String text;
    /**
     * Nothing here keeps only one item selected; the flag is set from outside.
     */
    public boolean selected;

    public MusicItem(@RawRes int musicRes, @DrawableRes int imageRes, String text, boolean selected) {
        this.musicRes = musicRes;
        this.imageRes = imageRes;
        this.text = text;
        this.selected = selected;
    }
}
