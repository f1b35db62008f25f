/*
 * Derives a showcase anchor from a live View, reading its window position on every call so the
 * result follows later layout changes.
 */
package com.mimevik.inloyal.showcaseview.anchor;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

public class ViewAnchor implements AnchorProvider {

    private final View anchorView;

    public ViewAnchor(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public Point getCenter() {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Integer halving rounds down: a view at x=100 with width 301 gives a center x of
        // 100+150=250.
        int x = location[0] + anchorView.getWidth() / 2;
        int y = location[1] + anchorView.getHeight() / 2;

        return new Point(x, y);
    }

    @Override
    public RectF getBounds() {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Insets the view's window box by fixed offsets: a view at (100,200) sized 300x80 gives
        // left 120, top 130, right 380 and bottom 250.
        return new RectF(location[0] + 20, location[1] - 70, location[0] + anchorView.getWidth() - 20,
                location[1] + anchorView.getHeight() - 30);
    }

}
