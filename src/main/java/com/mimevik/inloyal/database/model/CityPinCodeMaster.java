/*
 * Realm record that maps a pin code to a city, keyed by id, with cityName indexed for lookups by
 * city.
 */
package com.mimevik.inloyal.database.model;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class CityPinCodeMaster extends RealmObject {

    @PrimaryKey
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Declared after the accessors, but Realm still stores it as a column.
     */
    private String pinCode;
    @Index
    private String cityName;


}
