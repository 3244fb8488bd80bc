// Stand-in for the maker's photo-movie renderer view (an OpenGL TextureView, not available): a
// plain view that shows the still picture the presenter hands it, fitted inside its bounds.
package com.valtaza.photomovie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class GLTextureView extends View {

    private Bitmap mPicture;
    private final Matrix mMatrix = new Matrix();

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by the presenter on the main thread. */
    public void setPicture(@Nullable Bitmap picture) {
        mPicture = picture;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPicture == null) {
            return;
        }
        mMatrix.setRectToRect(new RectF(0, 0, mPicture.getWidth(), mPicture.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(mPicture, mMatrix, null);
    }
}
