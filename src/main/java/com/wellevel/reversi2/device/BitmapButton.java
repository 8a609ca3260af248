/*
 * Image button that paints its own bitmap background, an optional inset overlay image, and a
 * translucent dark layer while a touch is held inside it. The constructor picks the background by
 * size and sets the layout size. A touch listener updates the pressed flag, and onDraw reads that
 * flag along with the overlay given through setImageBitmap.
 */
package com.wellevel.reversi2.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.wellevel.reversi2.framework.platform.android.graphics.ImageResources;

public class BitmapButton
        extends ImageButton
{
    public enum ButtonSize
    {
        TINY,
        BIG
        ;
    }

    private Bitmap background;
    private Bitmap overlay;
    /**
     * Written by the touch listener and read in onDraw.
     */
    private boolean pressed;
    /**
     * Shared rectangle that onDraw rewrites before each bitmap it draws, so no rectangle is
     * allocated per draw.
     */
    private RectF bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    private Paint paint = new Paint();
    
    public BitmapButton(ImageResources resources, Context context, ButtonSize buttonSize, Integer width, Integer height) {
        super(context);
        String imageKey;
        switch (buttonSize) {
        case TINY: imageKey = "tiny_button_background"; break;
        case BIG: imageKey = "close_ad"; break;
        // Only reachable if an enum constant is added without a case here.
        default: throw new RuntimeException("" + buttonSize);
        }
        this.background = (Bitmap) resources.getImage(imageKey).getNativeImage();
        // A null width or height falls back to the background bitmap's own size, e.g. a null width
        // with a 64-pixel-wide image gives 64.
        this.setLayoutParams(new ViewGroup.LayoutParams(width == null ? this.background.getWidth() : width, height == null ? this.background.getHeight() : height));
        this.overlay = null;
        this.pressed = false;
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Down and move set pressed only while the touch stays inside the view. Up, cancel
                // and outside clear it.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    pressed = event.getX() >= 0.0f && event.getX() < getWidth() && event.getY() >= 0.0f && event.getY() < getHeight();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    pressed = false;
                    break;
                }
                // Returning false leaves the event unconsumed, so the button's normal click
                // handling still runs.
                return false;
            }
        });
    }
    
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The overlay takes the place of the usual ImageButton image; postInvalidate schedules
        // onDraw and can be called off the UI thread.
        this.overlay = bitmap;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);

        this.bounds.left = 0;
        this.bounds.top = 0;
        this.bounds.right = this.getWidth();
        this.bounds.bottom = this.getHeight();
        // A null source rectangle draws the whole background stretched to the view.
        canvas.drawBitmap(this.background, null, this.bounds, this.paint);

        if (this.overlay != null) {
            // The overlay is inset by 2 pixels on each side, and bounds keep that inset, so the
            // pressed shade covers only the overlay area when there is one, else the full view.
            this.bounds.left = 2;
            this.bounds.top = 2;
            this.bounds.right = this.getWidth() - 2;
            this.bounds.bottom = this.getHeight() - 2;
            canvas.drawBitmap(this.overlay, null, this.bounds, this.paint);
        }
        
        if (this.pressed) {
            this.paint.setColor(Color.BLACK);
            // Alpha 0x55 of 0xFF is about one third opacity; full alpha is restored because the
            // paint is reused on the next draw.
            this.paint.setAlpha(0x55);
            canvas.drawRect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom, this.paint);
            this.paint.setAlpha(0xFF);
        }
    }

}
