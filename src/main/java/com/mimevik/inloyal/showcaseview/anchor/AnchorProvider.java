/*
 * Supplies a center point and bounding rectangle for a showcase highlight; DEFAULT_ANCHOR is an
 * implementation that needs no view.
 */
package com.mimevik.inloyal.showcaseview.anchor;

import android.graphics.Point;
import android.graphics.RectF;

public interface AnchorProvider {

    Point getCenter();

    RectF getBounds();

    /**
     * Each call builds a new object, and the rectangle has zero width and height at the same
     * coordinates as the center.
     */
    AnchorProvider DEFAULT_ANCHOR = new AnchorProvider() {
        @Override
        public Point getCenter() {
            return new Point(1000000, 1000000);
        }

        @Override
        public RectF getBounds() {
            return new RectF(1000000, 1000000, 1000000, 1000000);
        }
    };

}
