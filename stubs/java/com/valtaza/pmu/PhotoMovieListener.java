// Stand-in for the maker's photo-movie module (com.valtaza.pmu, not available): what the presenter
// reports to its screen while it loads the pictures, on the main thread.
package com.valtaza.pmu;

import androidx.annotation.NonNull;

import com.valtaza.photomovie.render.GLTextureView;

public interface PhotoMovieListener {

    @NonNull
    GLTextureView getGLTextureView();

    void onPreparingPhoto(float loadProgress);

    void onPreparedPhoto(int curResNo, int total);

    void onPreparedError();
}
