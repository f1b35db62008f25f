package com.zennoza.android.sdk.common.internal.utils;

import android.content.Context;

import com.zennoza.android.sdk.common.internal.state.FocusSdkState;

/**
 * Keeps the SDK's setup state across starts.
 */
public class StateUtils {

    private static final String SDK_STATE = "sdkState";

    private StateUtils() {
    }

    /**
     * @return the stored state, STARTING_UP when none is stored
     */
    public static FocusSdkState getSdkState(Context context) {
        String state = PreferenceUtils.getStringPreference(context, SDK_STATE);
        try {
            return state == null ? FocusSdkState.STARTING_UP : FocusSdkState.valueOf(state);
        } catch (IllegalArgumentException e) {
            return FocusSdkState.STARTING_UP;
        }
    }

    public static void storeState(Context context, FocusSdkState state) {
        PreferenceUtils.putStringPreference(context, SDK_STATE, state.name());
    }
}
