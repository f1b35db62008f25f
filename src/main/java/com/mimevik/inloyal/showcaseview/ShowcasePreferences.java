/*
 * Remembers, per showcase id, whether a showcase has been shown, using app-private shared
 * preferences. An id of -1 means no id was set: hasBeenShown then returns false and markShown
 * writes nothing.
 */
package com.mimevik.inloyal.showcaseview;

import android.content.Context;

class ShowcasePreferences {

    /**
     * -1 is the "no id" marker that hasShowcaseId tests for.
     */
    long showcaseId = -1L;
    private final Context context;

    public ShowcasePreferences(Context context) {
        this.context = context;
    }

    boolean hasBeenShown() {
        // Mode 0 is Context.MODE_PRIVATE. The key is "hasShot" followed by the id, so id 7 uses
        // "hasShot7".
        return hasShowcaseId() && context.getSharedPreferences("showcase_internal", 0)
                .getBoolean("hasShot" + showcaseId, false);
    }

    boolean hasShowcaseId() {
        return showcaseId != -1L;
    }

    void markShown() {
        if (hasShowcaseId()) {
            // apply() writes asynchronously, but a read made right after it in the same process
            // already sees the new value.
            context.getSharedPreferences("showcase_internal", 0)
                    .edit()
                    .putBoolean("hasShot" + showcaseId, true)
                    .apply();
        }
    }

    void setShowcaseId(long showcaseId) {
        this.showcaseId = showcaseId;
    }
}
