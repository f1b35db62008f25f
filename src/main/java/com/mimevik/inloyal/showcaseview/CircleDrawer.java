/*
 * Draws the showcase by cutting transparent shapes out of an overlay bitmap. clearBitmap fills the
 * bitmap with the background colour, drawCircle or drawRoundRect punches a hole, and drawBitmap
 * paints the result onto the view's canvas. Callers must clear before punching, or earlier holes
 * remain.
 */
package com.mimevik.inloyal.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.mimevik.inloyal.R;

public class CircleDrawer implements ShowcaseDrawer {

    /**
     * Holds the radius from the showcase_radius_material dimension. getWidth and getHeight double
     * it, and getRadius returns it as is.
     */
    private final float width;
    private final Paint eraserPaint;
    private int backgroundColor;
    private final Paint bitmapPaint;

    public CircleDrawer(Resources resources) {
        width = resources.getDimension(R.dimen.showcase_radius_material);

        eraserPaint = new Paint();
        eraserPaint.setColor(0x00FFFFFF);
        eraserPaint.setAlpha(0);
        // The source colour and alpha are both zero, and MULTIPLY gives alpha Sa*Da and colour
        // Sc*Dc. Every pixel under the shape therefore becomes fully transparent, which makes the
        // hole.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        eraserPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
    }

    /**
     * Left empty: the overlay's look comes only from the background colour passed to clearBitmap.
     */
    @Override
    public void setOverlayColor(int color) {
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getWidth() {
        return (int) (width * 2);
    }

    @Override
    public int getHeight() {
        return (int) (width * 2);
    }

    @Override
    public float getRadius() {
        return width;
    }

	@Override
	public void drawCircle(Bitmap bitmap, float cx, float cy, float radius) {
        Canvas eraserCanvas = new Canvas(bitmap);
        // Draws with the radius from resources, so the radius argument does not change the size of
        // the hole.
        eraserCanvas.drawCircle(cx, cy, width, eraserPaint);
	}

    @Override
    public void drawRoundRect(Bitmap bitmap, RectF rectF) {
        Canvas eraserCanvas = new Canvas(bitmap);
        // Corners use a fixed 10-pixel radius on both axes, in bitmap pixels.
        eraserCanvas.drawRoundRect(rectF,10,10,eraserPaint);
    }

    @Override
    public void clearBitmap(Bitmap bitmap) {
        // backgroundColor is 0 until setBackgroundColor is called, and 0 in ARGB is fully
        // transparent, so the overlay would show nothing.
        bitmap.eraseColor(backgroundColor);
    }

    @Override
    public void drawBitmap(Canvas canvas, Bitmap bitmap) {
        // The bitmap is drawn at the canvas origin, so it must match the view's size to cover it.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
