/*
 * Implements ShowcaseAnimation with no animation at all. It calls the callbacks straight away, so
 * onStart or onComplete runs before the method returns, and it sets the showcase position
 * directly.
 */
package com.mimevik.inloyal.showcaseview;

import android.graphics.Point;
import android.view.View;

class InstantShowcaseAnimation implements ShowcaseAnimation {

    @Override
    public void fadeIn(View view, long duration, AnimationStartCallback callback) {
        callback.onStart();
    }

    @Override
    public void fadeOut(View view, long duration, AnimationEndCallback callback) {
        callback.onComplete();
    }

    @Override
    public void moveShowcase(ShowcaseView showcaseView, Point coord) {
        // Places the showcase at the target in one step instead of moving it over time.
        showcaseView.setShowcasePosition(coord.x, coord.y);
    }
}
