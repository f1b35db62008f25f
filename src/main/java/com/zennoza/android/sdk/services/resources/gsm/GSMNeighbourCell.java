package com.zennoza.android.sdk.services.resources.gsm;

import java.io.Serializable;

/**
 * A neighbouring cell of a {@link GSMReading}; the scanner records none yet.
 */
public class GSMNeighbourCell implements Serializable {

    private static final long serialVersionUID = -4700542305823519024L;
}
