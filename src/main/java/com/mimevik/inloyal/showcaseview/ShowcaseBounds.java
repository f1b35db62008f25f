/*
 * Keeps the showcase rectangle centred on a point, sized from the drawer's width and height.
 * updateBounds reports whether the rectangle moved, so callers can skip redrawing when it did not.
 */
package com.mimevik.inloyal.showcaseview;

import android.graphics.Rect;
import android.util.Log;

/**
 * Keeps the bounds of the showcase centred on the given point.
 */
class ShowcaseBounds {
    private final Rect bounds = new Rect();

    /**
     * Example: cx=100.7, cy=50.2 with a 40x40 drawer gives ncx=100 and ncy=50, so the bounds
     * become left 80, top 30, right 120, bottom 70, and the method returns true. Only left and top
     * are compared, so a second call with the same values returns false.
     */
    public boolean updateBounds(float cx, float cy, ShowcaseDrawer showcaseDrawer) {
        // Casting to int truncates toward zero, so 100.7 becomes 100.
        int ncx = (int) cx;
        int ncy = (int) cy;

        int width = showcaseDrawer.getWidth();
        int height = showcaseDrawer.getHeight();

        int nx = (ncx - (width / 2));
        int ny = (ncy - (height / 2));

        if (bounds.left != nx || bounds.top != ny) {
            Log.d("ShowcaseView", "Recalculated");
            bounds.left = nx;
            bounds.top = ny;

            bounds.right = ncx + (width / 2);
            bounds.bottom = ncy + (height / 2);

            return true;
        }

        return false;
    }

    /**
     * Returns the live Rect, not a copy, so holders see later changes made by updateBounds.
     */
    public Rect getBounds() {
        return bounds;
    }
}
