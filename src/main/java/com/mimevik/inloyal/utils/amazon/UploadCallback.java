package com.mimevik.inloyal.utils.amazon;

/**
 * The two buttons of a permission dialog; neither carries a result. The screens name them
 * onStarted/onComplete or onPositiveAction/onNegativeAction and override one pair; the first pair
 * hands on to the second.
 */
public interface UploadCallback {
    default void onStarted() { onPositiveAction(); }
    default void onComplete() { onNegativeAction(); }
    default void onPositiveAction() { }
    default void onNegativeAction() { }
}
