package com.zennoza.android.sdk.common;

import com.zennoza.android.sdk.common.location.FALocation;

import java.util.Date;

/**
 * A location handed to the app, with the time it was scanned.
 */
public class FAInfoWrapper {

    private FALocation locationObject;
    private Date readTime;

    private FAInfoWrapper() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public FALocation getLocationObject() {
        return locationObject;
    }

    public static class Builder {

        private final FAInfoWrapper wrapper = new FAInfoWrapper();

        public Builder setLocationObject(FALocation locationObject) {
            wrapper.locationObject = locationObject;
            return this;
        }

        public Builder setReadTime(Date readTime) {
            wrapper.readTime = readTime;
            return this;
        }

        public FAInfoWrapper build() {
            return wrapper;
        }
    }
}
