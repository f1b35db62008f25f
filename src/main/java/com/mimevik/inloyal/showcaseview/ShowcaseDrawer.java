package com.mimevik.inloyal.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A ShowcaseDrawer is responsible for drawing a showcase.
 */
public interface ShowcaseDrawer {

    /**
     * The color the showcase is rendered with
     *
     * @param color in ARGB
     */
    void setOverlayColor(int color);

    /**
     * Background color to clear rendering bitmap
     *
     * @param color
     */
    void setBackgroundColor(int color);

    /**
     * Return the width of the accumulating bitmap
     *
     * @return width
     */
    int getWidth();

    /**
     * Return the height of accumulating bitmap
     *
     * @return height
     */
    int getHeight();

    /**
     * Return the radius of the drawn showcase
     *
     * @return radius
     */
    float getRadius();

    /**
     * Draw a circle in the supplied `bitmap` at cx, cy
     *
     * @param bitmap bitmap to scratch off
     * @param cx circle x origin
     * @param cy circle y origin
     * @param radius circle radius
     */
    void drawCircle(Bitmap bitmap, float cx, float cy, float radius);

    /**
     * Draw a rounded rectangle in the supplied `bitmap`
     */
    void drawRoundRect(Bitmap bitmap, RectF rectF);

    /**
     * Clear the supplied `bitmap`
     *
     * @param bitmap bitmap to clear
     */
    void clearBitmap(Bitmap bitmap);

    /**
     * Draw the supplied `bitmap` onto `canvas`
     *
     * @param canvas canvas to draw bitmap onto
     * @param bitmap bitmap to draw
     */
    void drawBitmap(Canvas canvas, Bitmap bitmap);
}
