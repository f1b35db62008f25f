/*
 * Draws the showcase as a translucent ring: a larger circle in the overlay colour, then a smaller
 * circle at alpha zero over its centre. The bitmap size follows the outer radius, while the
 * reported radius is the inner one.
 */
package com.mimevik.inloyal.showcaseview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mimevik.inloyal.R;

class MaterialShowcaseDrawer extends BaseShowcaseDrawer {

    private final float outerRadius;
    private final float innerRadius;

    public MaterialShowcaseDrawer(Resources resources, Resources.Theme theme) {
        super(resources, theme);

        // Both radii come from dimension resources, so they are already in pixels for the device.
        outerRadius = resources.getDimension(R.dimen.showcase_radius_outer);
        innerRadius = resources.getDimension(R.dimen.showcase_radius_inner);
    }


    @Override
    public void setOverlayColor(int color) {
        // Paint.setColor also sets the alpha, but drawCircle overrides the alpha before each draw.
        showcasePaint.setColor(color);
    }

    @Override
    public void drawCircle(Bitmap bitmap, float cx, float cy, float radius) {
        Canvas canvas = new Canvas(bitmap);
        // 0x99 is 153 of 255, which gives the outer circle about 60% opacity in the overlay
        // colour.
        showcasePaint.setAlpha(0x99);
        canvas.drawCircle(cx, cy, outerRadius, showcasePaint);
        // The paint is left at alpha 0 after this call; the next drawCircle resets it first.
        showcasePaint.setAlpha(0x00);
        canvas.drawCircle(cx, cy, innerRadius, showcasePaint);
    }

    @Override
    public int getWidth() {
        // Width and height are twice the outer radius, e.g. an outer radius of 48px gives a 96px
        // square. getRadius instead returns the inner radius.
        return (int) (outerRadius * 2);
    }

    @Override
    public int getHeight() {
        return (int) (outerRadius * 2);
    }

    @Override
    public float getRadius() {
        return innerRadius;
    }
}
