/*
 * Holds the merchant head office address nested in a LoyaltyProfile. The coordinates are kept as
 * strings that callers must parse before using them as numbers.
 */
package com.mimevik.inloyal.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantAddress {

    @Expose
    @SerializedName("address_line1")
    private String addressLine1;

    @Expose
    @SerializedName("address_line2")
    private String addressLine2;

    @Expose
    @SerializedName("address_landmark")
    private String addressLandmark;

    @Expose
    @SerializedName("city_id")
    private String cityId;

    @Expose
    @SerializedName("zip_code")
    private String zipCode;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    public String getAddressLineOne() {
        return addressLine1;
    }

    public String getAddressLineTwo() {
        return addressLine2;
    }

    public String getLandmark() {
        return addressLandmark;
    }

    /**
     * Returns the value of the "city_id" key, not a separate city name field.
     */
    public String getCityName() {
        return cityId;
    }

    /**
     * Returns the "zip_code" value under the getter name getPinCode.
     */
    public String getPinCode() {
        return zipCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
