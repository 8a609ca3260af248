package com.wellevel.reversi2.framework.platform.android.graphics;

import android.graphics.Bitmap;

public class GraphicsConfig {
    /**
     * The config of every bitmap the game creates.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
}
