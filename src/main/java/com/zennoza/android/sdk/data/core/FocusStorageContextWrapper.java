package com.zennoza.android.sdk.data.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the SDK's database is opened with: the application's, so that the long-lived storage
 * helper holds no Activity or Service.
 */
public class FocusStorageContextWrapper extends ContextWrapper {

    public FocusStorageContextWrapper(Context context) {
        super(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }
}
