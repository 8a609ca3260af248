/*
 * Checks BitmapUtils on small Robolectric bitmaps: a PNG round-trip, scaling by the longer side, a
 * clockwise quarter turn, and rotation onto a square canvas.
 */
package com.wellevel.reversi2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.wellevel.engine.core.api.graphics.Image;
import com.wellevel.reversi2.framework.platform.android.graphics.AndroidImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    private final BitmapUtils utils = new BitmapUtils();

    private static Bitmap solid(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void pngBytesDecodeToTheSameImage() {
        byte[] png = utils.toPngBytes(new AndroidImage(solid(30, 20)));
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(30, decoded.getWidth());
        assertEquals(20, decoded.getHeight());
        // The far corner pixel shows that the whole image survived encoding; a null image gives
        // null instead of bytes.
        assertEquals(Color.RED, decoded.getPixel(29, 19));
        assertNull(utils.toPngBytes(null));
    }

    @Test
    public void scalesLongerSideKeepingAspect() {
        // 400x200 fitted to 100: the longer side becomes 100, and the other side halves with it,
        // from 200 to 50.
        AndroidImage wide = utils.scaleImage(new AndroidImage(solid(400, 200)), 100);
        assertEquals(100, wide.getWidth().intValue());
        assertEquals(50, wide.getHeight().intValue());
        assertEquals(Color.RED, ((Bitmap) wide.getNativeImage()).getPixel(99, 49));
        // A 50x50 bitmap grows to 100, so scaling also enlarges.
        Bitmap square = utils.scaleBitmap(solid(50, 50), 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }

    @Test
    public void quarterTurnIsClockwise() {
        Bitmap source = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.BLUE);
        Bitmap turned = utils.rotateBitmap90(source);
        assertEquals(20, turned.getWidth());
        assertEquals(30, turned.getHeight());
        // Clockwise: the top-left pixel of the 30x20 source lands at the top-right, x 19, of the
        // 20x30 result.
        assertEquals(Color.BLUE, turned.getPixel(19, 0));
    }

    @Test
    public void rotatesOnSquareOfLongerSide() {
        Image rotated = utils.rotateImage(new AndroidImage(solid(30, 20)), 90.0);
        // The result is a 30x30 square, matching the longer side of 30x20; the turned content is
        // expected at x 20 but not at x 5, which stays transparent.
        assertEquals(30, rotated.getWidth().intValue());
        assertEquals(30, rotated.getHeight().intValue());
        Bitmap bitmap = (Bitmap) rotated.getNativeImage();
        assertEquals(Color.RED, bitmap.getPixel(20, 15));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 15));
    }
}
