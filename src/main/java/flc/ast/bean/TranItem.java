package flc.ast.bean;

import androidx.annotation.DrawableRes;

import com.valtaza.photomovie.PhotoMovieFactory;

/**
 * A transition of the music video editor: its two images, name, movie type and selection flag.
 */
public class TranItem {
    /**
     * imageRes and image2 are both drawable ids, as the constructor's annotations require.
     */
    public int imageRes;
    public int image2;
    public String name;
    public PhotoMovieFactory.PhotoMovieType movieType;
    /**
     * This class does not keep only one transition selected; the flag is public and set from
     * outside.
     */
    public boolean selected;

    public TranItem(@DrawableRes int imageRes, @DrawableRes int image2, String name,
            PhotoMovieFactory.PhotoMovieType movieType, boolean selected) {
        this.imageRes = imageRes;
        this.image2 = image2;
        this.name = name;
        this.movieType = movieType;
        this.selected = selected;
    }
}
