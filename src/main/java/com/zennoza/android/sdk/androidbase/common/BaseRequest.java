package com.zennoza.android.sdk.androidbase.common;

import java.io.Serializable;

/**
 * A request to the location server. Abstract, so that a stored request keeps its own class.
 */
public abstract class BaseRequest implements Serializable {

    private static final long serialVersionUID = 4262839153201760813L;

    /**
     * @return the request to keep in the buffer when sending fails: this one
     */
    public BaseRequest onBeforeSaveToDisk() {
        return this;
    }
}
