package com.wellevel.reversi2.framework.platform.android.graphics;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageResources {
    private Context context;

    public ImageResources(Context context) {
        this.context = context;
    }

    /**
     * Decodes the asset images/<key>.png. A key without a file ends in a RuntimeException naming it.
     */
    public AndroidImage getImage(String key) {
        try (InputStream stream = this.context.getAssets().open("images/" + key + ".png")) {
            return new AndroidImage(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            throw new RuntimeException("No image " + key, e);
        }
    }
}
