// Stand-in for the maker's photo-movie renderer (com.valtaza.photomovie, not available): only the
// kinds of movie (transitions between pictures) that callers pick from.
package com.valtaza.photomovie;

public class PhotoMovieFactory {

    public enum PhotoMovieType {
        THAW, VERTICAL_TRANS, WINDOW, GRADIENT, HORIZONTAL_TRANS
    }
}
