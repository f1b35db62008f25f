package com.zennoza.android.sdk.common.internal.wrappers;

import com.zennoza.android.sdk.common.location.FALocation;

import java.io.Serializable;

/**
 * A location fetched for the client.
 */
public class FALocationObjectInternalWrapper implements Serializable {

    private static final long serialVersionUID = -2268430153866016327L;

    private FALocation locationObject;

    public FALocationObjectInternalWrapper setLocationObject(FALocation locationObject) {
        this.locationObject = locationObject;
        return this;
    }
}
