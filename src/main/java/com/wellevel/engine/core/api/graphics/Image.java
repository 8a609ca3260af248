package com.wellevel.engine.core.api.graphics;

public interface Image {
    /**
     * The platform's own image object, such as an Android Bitmap.
     */
    Object getNativeImage();

    Integer getWidth();

    Integer getHeight();
}
