package com.zennoza.android.sdk.services.resources.gsm;

import android.content.Context;

import com.zennoza.android.sdk.services.resources.gsm.impl.GSMService;

public class GSMServices {

    private GSMServices() {
    }

    public static IGSMService getGSMService(Context context) {
        return new GSMService(context.getApplicationContext());
    }
}
