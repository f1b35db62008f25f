package com.mimevik.inloyal.showcaseview;

import android.view.MotionEvent;

/**
 * Showcase events for the screens. A hide is reported under each of the names the screens
 * override: onShowcaseViewHide hands on to onShowcaseViewDismissed, which hands on to
 * onShowcaseEvent.
 */
public abstract class ShowcaseListener implements OnShowcaseEventListener {
    public void onShowcaseViewHide(ShowcaseView view) { onShowcaseViewDismissed(view); }
    public void onShowcaseViewDismissed(ShowcaseView view) { onShowcaseEvent(view); }
    public void onShowcaseEvent(ShowcaseView view) { }

    @Override
    public void onHide(ShowcaseView view) { onShowcaseViewHide(view); }
    @Override
    public void onTouchEvent(MotionEvent motionEvent) { }
    @Override
    public void onShow(ShowcaseView view) { }
    @Override
    public void onDidHide(ShowcaseView view) { }
}
