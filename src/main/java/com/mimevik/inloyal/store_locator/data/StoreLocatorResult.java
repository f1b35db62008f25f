/*
 * Payload of the store locator reply: the store locations and the cities, read from the keys
 * locations and cities. With Gson, either getter returns null when its key was absent.
 */
package com.mimevik.inloyal.store_locator.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreLocatorResult {

    @SerializedName("locations")
    @Expose
    private List<StoreLocationData> locations;
    @SerializedName("cities")
    @Expose
    private List<StoreLocatorCity> cities;

    public List<StoreLocationData> getLocations() {
        return locations;
    }

    public List<StoreLocatorCity> getCities() {
        return cities;
    }
}
