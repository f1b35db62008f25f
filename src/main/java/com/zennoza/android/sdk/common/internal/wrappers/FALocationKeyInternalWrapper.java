package com.zennoza.android.sdk.common.internal.wrappers;

import java.io.Serializable;

/**
 * A predicted location's key with the server's hint for the next scan.
 */
public class FALocationKeyInternalWrapper implements Serializable {

    private static final long serialVersionUID = 3712058409812336541L;

    private final String locationKey;
    private final long nextTrackTimeInSeconds;

    public FALocationKeyInternalWrapper(String locationKey, long nextTrackTimeInSeconds) {
        this.locationKey = locationKey;
        this.nextTrackTimeInSeconds = nextTrackTimeInSeconds;
    }
}
