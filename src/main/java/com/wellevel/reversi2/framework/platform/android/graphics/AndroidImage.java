/*
 * Wraps an Android Bitmap as an engine Image: the engine gets the bitmap back through
 * getNativeImage, and width and height are read from it on every call.
 */
package com.wellevel.reversi2.framework.platform.android.graphics;

import android.graphics.Bitmap;

import com.wellevel.engine.core.api.graphics.Image;

public class AndroidImage implements Image {
    private Bitmap bitmap;

    public AndroidImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Object getNativeImage() {
        return this.bitmap;
    }

    public Integer getWidth() {
        return this.bitmap.getWidth();
    }

    public Integer getHeight() {
        return this.bitmap.getHeight();
    }
}
