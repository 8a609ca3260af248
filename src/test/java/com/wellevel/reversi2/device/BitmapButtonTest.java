/*
 * Checks, under Robolectric, how a BitmapButton sizes itself, draws its background and overlay,
 * and darkens while pressed, by laying each button out, rendering it to a bitmap and reading
 * single pixels.
 */
package com.wellevel.reversi2.device;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.reversi2.framework.platform.android.graphics.ImageResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapButtonTest {
    /**
     * Unpressed background colour the tests expect wherever no overlay covers the button.
     */
    private static final int BACKGROUND = 0xFFD8E4F0;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays out with EXACTLY specs at the button's own layout params, since an unlaid
     * view has zero size and draw could not create its bitmap.
     */
    private BitmapButton button(BitmapButton.ButtonSize size, Integer width, Integer height) {
        BitmapButton button = new BitmapButton(new ImageResources(context), context, size, width, height);
        int laidWidth = button.getLayoutParams().width;
        int laidHeight = button.getLayoutParams().height;
        button.measure(View.MeasureSpec.makeMeasureSpec(laidWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(laidHeight, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, laidWidth, laidHeight);
        return button;
    }

    private static Bitmap draw(BitmapButton button) {
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(BitmapButton button, int action, float x, float y) {
        // One event with down time and event time 0 and no meta state, dispatched as a real touch
        // would be.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void drawsArtOverlayAndPressTint() {
        BitmapButton button = button(BitmapButton.ButtonSize.TINY, null, null);
        Bitmap overlay = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.GREEN);
        button.setImageBitmap(overlay);
        Bitmap drawn = draw(button);
        // On the 48-pixel TINY button, the 4x4 overlay is expected to cover pixels 2 to 45,
        // leaving background at 1 and 46.
        assertEquals(BACKGROUND, drawn.getPixel(1, 1));
        assertEquals(Color.GREEN, drawn.getPixel(2, 2));
        assertEquals(Color.GREEN, drawn.getPixel(45, 45));
        assertEquals(BACKGROUND, drawn.getPixel(46, 46));

        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        drawn = draw(button);
        // The press tint scales each channel by two thirds: green 255 gives 170 here, and later
        // the background's 216, 228 and 240 give 144, 152 and 160.
        assertEquals(Color.rgb(0, 170, 0), drawn.getPixel(10, 10));
        assertEquals(BACKGROUND, drawn.getPixel(1, 1));
    }

    @Test
    public void sizeComesFromArtUnlessGiven() {
        BitmapButton tiny = button(BitmapButton.ButtonSize.TINY, null, null);
        assertEquals(48, tiny.getLayoutParams().width);
        assertEquals(48, tiny.getLayoutParams().height);
        BitmapButton big = button(BitmapButton.ButtonSize.BIG, 200, 80);
        assertEquals(200, big.getLayoutParams().width);
        assertEquals(80, big.getLayoutParams().height);
        // A given width and height override the art size, and the big button's top-left pixel is
        // expected in this red.
        assertEquals(0xFFC62828, draw(big).getPixel(0, 0));
    }

    @Test
    public void tintOnlyWhileTouchIsDownInside() {
        BitmapButton button = button(BitmapButton.ButtonSize.TINY, null, null);
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals(Color.rgb(144, 152, 160), draw(button).getPixel(1, 1));
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(BACKGROUND, draw(button).getPixel(1, 1));
        // A down at y 60 lies below the 48-pixel button, so no tint follows.
        touch(button, MotionEvent.ACTION_DOWN, 10, 60);
        assertEquals(BACKGROUND, draw(button).getPixel(1, 1));
    }
}
