package com.mimevik.inloyal.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Draws with showcasePaint in SRC mode, so a shape drawn with a transparent paint cuts a hole in
 * the overlay bitmap and a translucent one replaces the overlay under it.
 */
abstract class BaseShowcaseDrawer implements ShowcaseDrawer {

    protected final Paint showcasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint();
    private int backgroundColor;

    BaseShowcaseDrawer(Resources resources, Resources.Theme theme) {
        showcasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    public void drawRoundRect(Bitmap bitmap, RectF rectF) {
        showcasePaint.setAlpha(0);
        new Canvas(bitmap).drawRoundRect(rectF, 10, 10, showcasePaint);
    }

    @Override
    public void clearBitmap(Bitmap bitmap) {
        bitmap.eraseColor(backgroundColor);
    }

    @Override
    public void drawBitmap(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
