/*
 * Exercises the device features the way a caller would. Buttons are laid out, rendered and saved
 * as PNGs under target/example, and an asset is encoded, scaled and rotated. The looper, UUID and
 * device-id results are printed. Every step shares the one Activity and ImageResources built at
 * the start.
 */
package com.wellevel.reversi2.device.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.wellevel.engine.core.api.graphics.Image;
import com.wellevel.reversi2.device.BitmapButton;
import com.wellevel.reversi2.device.BitmapUtils;
import com.wellevel.reversi2.device.DeviceIdProvider;
import com.wellevel.reversi2.device.LooperPreparer;
import com.wellevel.reversi2.device.UuidFactory;
import com.wellevel.reversi2.framework.platform.android.graphics.AndroidImage;
import com.wellevel.reversi2.framework.platform.android.graphics.ImageResources;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A caller's use of each feature, run by `mvn -q test -Dtest=DeviceExample`; it prints and asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class DeviceExample {
    private final BitmapUtils utils = new BitmapUtils();

    /**
     * Measures and lays out at the layout params first, because a new view has zero size; mkdirs
     * creates the output folder on a first run.
     */
    private void save(BitmapButton button, String name) throws Exception {
        int width = button.getLayoutParams().width;
        int height = button.getLayoutParams().height;
        button.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        File file = new File("target/example", name + ".png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), utils.toPngBytes(new AndroidImage(bitmap)));
        System.out.println("button: " + file + " " + width + "x" + height);
    }

    @Test
    public void run() throws Exception {
        // setup drives the activity through create, start and resume, so it can serve as a full
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageResources resources = new ImageResources(activity);

        // A null width and height leave the size to the button, as in the TINY test, where it came
        // out 48x48.
        BitmapButton tiny = new BitmapButton(resources, activity, BitmapButton.ButtonSize.TINY, null, null);
        Bitmap overlay = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.rgb(0, 100, 0));
        tiny.setImageBitmap(overlay);
        save(tiny, "tiny");
        BitmapButton big = new BitmapButton(resources, activity, BitmapButton.ButtonSize.BIG, 160, 64);
        save(big, "big");
        // A down at 80,32, the centre of 160x64, so the next save shows the pressed tint.
        big.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 32, 0));
        save(big, "big_pressed");

        // Loads images/close_ad.png from the assets; an asset that cannot be opened throws a
        // RuntimeException and ends the run here.
        Image art = resources.getImage("close_ad");
        System.out.println("png bytes: " + utils.toPngBytes(art).length + " for " + art.getWidth() + "x" + art.getHeight());
        Image scaled = utils.scaleImage(art, 64);
        System.out.println("scaled: " + scaled.getWidth() + "x" + scaled.getHeight());
        // The cast holds because ImageResources returns an AndroidImage, whose native image is a
        // Bitmap.
        Bitmap turned = utils.rotateBitmap90((Bitmap) art.getNativeImage());
        System.out.println("quarter turn: " + turned.getWidth() + "x" + turned.getHeight());
        Image rotated = utils.rotateImage(art, 30.0);
        System.out.println("rotated 30 degrees: " + rotated.getWidth() + "x" + rotated.getHeight());

        LooperPreparer preparer = new LooperPreparer();
        Thread worker = new Thread(() -> {
            preparer.prepareLooperOnce();
            // The second call is skipped, so the worker prints true instead of failing.
            preparer.prepareLooperOnce();
            System.out.println("looper on worker: " + (android.os.Looper.myLooper() != null));
        });
        worker.start();
        worker.join();

        // Prints 00000000-0000-0001-0000-000000000002, as the UUID test asserts.
        System.out.println("uuid: " + new UuidFactory().toUuidString(1L, 2L));
        // Any RuntimeException from the id lookup is printed instead, so the run still reaches its
        // end.
        try {
            System.out.println("hashed device id: " + new DeviceIdProvider(activity, activity).getHashedDeviceId());
        } catch (RuntimeException e) {
            System.out.println("hashed device id: ended in " + e);
        }
    }
}
