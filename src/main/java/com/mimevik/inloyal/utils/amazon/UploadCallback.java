package com.mimevik.inloyal.utils.amazon;

/**
 * Start and completion hooks for an upload; neither hook carries a result.
 */
public interface UploadCallback {
    public void onStarted();
    public void onComplete();
}
