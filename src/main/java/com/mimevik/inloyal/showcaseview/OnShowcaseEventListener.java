package com.mimevik.inloyal.showcaseview;

import android.view.MotionEvent;

/**
 * Event propagation when ShowcaseView shots.
 */
public interface OnShowcaseEventListener {

    /**
     * Listener that does nothing.
     */
    public static OnShowcaseEventListener NO_OP_LISTENER = new OnShowcaseEventListener() {
        // Every callback is empty. Interface fields are implicitly final, so this instance cannot
        // be replaced.
        @Override
        public void onTouchEvent(MotionEvent event){}
        @Override
        public void onShow(ShowcaseView view) {}
        @Override
        public void onHide(ShowcaseView showcaseView) {}

        @Override
        public void onDidHide(ShowcaseView showcaseView) {

        }
    };


    /**
     * Used to propagate MotionEvent.
     *
     * @param motionEvent Raw event
     */
    void onTouchEvent(MotionEvent motionEvent);

    void onShow(ShowcaseView view);

    void onHide(ShowcaseView view);

    /**
     * This callback is separate from onHide, so implementations must provide both.
     */
    void onDidHide(ShowcaseView view);
}
