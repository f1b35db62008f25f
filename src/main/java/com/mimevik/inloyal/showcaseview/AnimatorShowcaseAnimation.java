/*
 * Implements ShowcaseAnimation with property animators. Fades change a view's alpha, and a move
 * animates the showcase's x and y together to a target point. Callers receive control back through
 * the start or end callback, which fire from the animator listener, not when the method returns.
 */
package com.mimevik.inloyal.showcaseview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animate via Animator API
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class AnimatorShowcaseAnimation implements ShowcaseAnimation {
    /**
     * One interpolator is shared by every move, so each movement eases in and out the same way.
     */
    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public AnimatorShowcaseAnimation() {
    }

    @Override
    public void fadeIn(View view, long duration, final AnimationStartCallback callback) {
        // Both start and end values are given, so the view jumps to fully transparent before
        // rising to opaque.
        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnimation.setDuration(duration)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The callback fires when the animation begins, not when it finishes. Code
                        // waiting for a visible view runs while it is still transparent.
                        callback.onStart();
                    }
                });

        fadeAnimation.start();
    }

    @Override
    public void fadeOut(View view, long duration, final AnimationEndCallback callback) {
        // Only the target value is given, so the fade starts from the view's current alpha. A
        // half-faded view fades out from that point.
        ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f);
        fadeAnimation.setDuration(duration)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // onAnimationEnd also runs after a cancel, so onComplete is reached either
                        // way.
                        callback.onComplete();
                    }
                });

        fadeAnimation.start();
    }

    @Override
    public void moveShowcase(ShowcaseView showcaseView, Point coord) {
        AnimatorSet movement = new AnimatorSet();
        // With a single value per property, ObjectAnimator reads the start from getter methods and
        // writes through setters. ShowcaseView must therefore expose get/set methods for showcaseX
        // and showcaseY as ints.
        movement.playTogether(
                ObjectAnimator.ofInt(showcaseView, "showcaseX", coord.x),
                ObjectAnimator.ofInt(showcaseView, "showcaseY", coord.y)
        );
        movement.setInterpolator(interpolator);
        movement.start();
    }

}
