/*
 * Holds one private path field, marked @Keep so code shrinking leaves it in place.
 */
package flc.ast.bean;

import androidx.annotation.Keep;

public class MyMusicMixBean {
    @Keep
    private String path;

}
