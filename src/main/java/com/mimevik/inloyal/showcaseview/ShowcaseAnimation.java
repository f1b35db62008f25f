/*
 * Defines how the showcase is faded and moved. The start and end callbacks return control to the
 * caller once a fade begins or finishes, so an implementation may call them at once or later.
 */
package com.mimevik.inloyal.showcaseview;

import android.graphics.Point;
import android.view.View;

interface ShowcaseAnimation {

    /**
     * Called when a fade-in begins.
     */
    interface AnimationStartCallback {
        void onStart();
    }

    /**
     * Called when a fade-out has finished, which is when code that removes the view should run.
     */
    interface AnimationEndCallback {
        void onComplete();
    }

    void fadeIn(View view, long duration, AnimationStartCallback animationStartCallback);
    void fadeOut(View view, long duration, AnimationEndCallback animationEndCallback);
    void moveShowcase(ShowcaseView showcaseView, Point point);
}
