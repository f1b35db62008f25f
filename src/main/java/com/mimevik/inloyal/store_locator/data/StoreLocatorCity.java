/*
 * A city that has store locations, stored in Realm with id as primary key and mapped from the JSON
 * keys id and name. The public getters and setters delegate to the realmGet$/realmSet$ methods,
 * which read and write the fields directly. That routing is what lets a Realm-managed copy
 * intercept each access.
 */
package com.mimevik.inloyal.store_locator.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StoreLocatorCityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class StoreLocatorCity extends RealmObject implements StoreLocatorCityRealmProxyInterface {

    /**
     * Carries no JSON annotations, so it is set only through setMerchantId.
     */
    private String merchantId;
    /**
     * Primary key in Realm, so ids must be unique among stored cities.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getMerchantId() {
        return realmGet$merchantId();
    }

    public void setMerchantId(String merchantId) {
        realmSet$merchantId(merchantId);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Accessors required by StoreLocatorCityRealmProxyInterface. The public getters and setters
     * above route through them.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$merchantId() {
        return merchantId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$merchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
