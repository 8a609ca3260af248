/*
 * Image helpers over Android bitmaps: PNG encoding, scaling to fit a maximum side, and rotating by
 * 90 degrees or by any angle. Methods taking an engine Image unwrap its native Bitmap and return
 * null on a null image, and scaled or freely rotated results are wrapped back as AndroidImage.
 */
package com.wellevel.reversi2.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.wellevel.engine.core.api.graphics.Image;
import com.wellevel.reversi2.framework.platform.android.graphics.AndroidImage;
import com.wellevel.reversi2.framework.platform.android.graphics.GraphicsConfig;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    public byte[] toPngBytes(Image image) {
        if (image == null) { return null; }
        Bitmap bitmap = (Bitmap)image.getNativeImage();
        if (bitmap == null) { return null; }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Android ignores the quality value for lossless PNG; a failed compress returns null
        // rather than partial bytes.
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) { return null; }
        return stream.toByteArray();
    }
    
    public Bitmap scaleBitmap(Bitmap source, Integer maxDimension) {
        if (source == null) { return null; }
        double fw = source.getWidth();
        double fh = source.getHeight();
        // The longer side becomes maxDimension and the other keeps the aspect ratio, e.g. 200x100
        // with maxDimension 50 gives 50x25. Square images take the else branch, smaller images are
        // enlarged, and sizes are truncated to int.
        if (fw > fh) {
            fh = maxDimension * fh / fw;
            fw = maxDimension;
        } else {
            fw = maxDimension * fw / fh;
            fh = maxDimension;
        }
        Bitmap bitmap = Bitmap.createBitmap((int)fw, (int)fh, GraphicsConfig.BITMAP_CONFIG);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new RectF(0.0f, 0.0f, (float)fw, (float)fh), paint);
        return bitmap;
    }
    
    public AndroidImage scaleImage(Image image, Integer maxDimension) {
        if (image == null) { return null; }
        return new AndroidImage(scaleBitmap((Bitmap)image.getNativeImage(), maxDimension));
    }
    
    public Bitmap rotateBitmap90(Bitmap source) {
        if (source == null) { return null; }
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        // Filtering smooths the rotated pixels; the result has width and height swapped.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    
    public Image rotateImage(Image image, Double degrees) {
        if (image == null) { return null; }
        Bitmap source = (Bitmap)image.getNativeImage();
        if (source == null) { return null; }
        // The output is a square of the larger side, and the matrix pivots on the square's centre
        // while the source is placed at the canvas origin.
        double size = Math.max(image.getWidth(), image.getHeight());
        Bitmap bitmap = Bitmap.createBitmap((int)size, (int)size, GraphicsConfig.BITMAP_CONFIG);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees.floatValue(), (float)(size / 2.0), (float)(size / 2.0));
        canvas.drawBitmap(source, matrix, paint);
        return new AndroidImage(bitmap);
    }
}
