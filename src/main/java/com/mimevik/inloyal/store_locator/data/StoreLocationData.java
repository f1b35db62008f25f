/*
 * One store location as read from JSON and kept in Realm, with id as the primary key.
 * @SerializedName maps the snake_case JSON keys onto the fields. Each public getter and setter
 * goes through the realmGet$/realmSet$ pair at the end of the class, which here read and write the
 * plain fields. The class is also Parcelable so a location can travel in a Bundle or Intent. For
 * that, writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.mimevik.inloyal.store_locator.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StoreLocationDataRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class StoreLocationData extends RealmObject implements Parcelable, StoreLocationDataRealmProxyInterface {


    @SerializedName("city_id")
    @Expose
    private String cityId;
    private String merchantId;
    /**
     * Primary key in Realm, so ids must be unique among stored locations.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private String id;
    @SerializedName("location_name")
    @Expose
    private String locationName;
    /**
     * Coordinates are kept as text. The adapter treats an empty latitude as "no coordinates" and
     * otherwise parses both with Double.parseDouble, so a value such as "12.97" becomes 12.97 and
     * any non-numeric text throws.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("primary_contact_name")
    @Expose
    private String primaryContactName;
    @SerializedName("primary_contact_email")
    @Expose
    private String primaryContactEmail;
    @SerializedName("primary_contact_number")
    @Expose
    private String primaryContactNumber;
    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Accessors call realmGet$/realmSet$ rather than touching fields, because those are the
     * methods a Realm-managed proxy overrides to read and write the database.
     */
    public String getCityId() {
        return realmGet$cityId();
    }

    public void setCityId(String cityId) {
        realmSet$cityId(cityId);
    }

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

    public String getLocationName() {
        return realmGet$locationName();
    }

    public void setLocationName(String locationName) {
        realmSet$locationName(locationName);
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getPrimaryContactName() {
        return realmGet$primaryContactName();
    }

    public void setPrimaryContactName(String primaryContactName) {
        realmSet$primaryContactName(primaryContactName);
    }

    public String getPrimaryContactNumber() {
        return realmGet$primaryContactNumber();
    }

    public void setPrimaryContactNumber(String primaryContactNumber) {
        realmSet$primaryContactNumber(primaryContactNumber);
    }

    public String getPrimaryContactEmail() {
        return realmGet$primaryContactEmail();
    }

    public void setPrimaryContactEmail(String primaryContactEmail) {
        realmSet$primaryContactEmail(primaryContactEmail);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * Public no-argument constructor, which Realm needs to create instances.
     */
    public StoreLocationData() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine strings in a fixed order, starting with id and ending with address. The
        // Parcel constructor reads them back in that same order.
        dest.writeString(this.realmGet$id());
        dest.writeString(this.realmGet$merchantId());
        dest.writeString(this.realmGet$locationName());
        dest.writeString(this.realmGet$latitude());
        dest.writeString(this.realmGet$longitude());
        dest.writeString(this.realmGet$primaryContactName());
        dest.writeString(this.realmGet$primaryContactNumber());
        dest.writeString(this.realmGet$primaryContactEmail());
        dest.writeString(this.realmGet$address());
    }

    protected StoreLocationData(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. Adding a field to one side without the
        // other shifts every later value into the wrong field.
        this.realmSet$id(in.readString());
        this.realmSet$merchantId(in.readString());
        this.realmSet$locationName(in.readString());
        this.realmSet$latitude(in.readString());
        this.realmSet$longitude(in.readString());
        this.realmSet$primaryContactName(in.readString());
        this.realmSet$primaryContactNumber(in.readString());
        this.realmSet$primaryContactEmail(in.readString());
        this.realmSet$address(in.readString());
    }

    /**
     * Static CREATOR field that Android looks up to rebuild StoreLocationData instances, and
     * arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<StoreLocationData> CREATOR = new Parcelable.Creator<StoreLocationData>() {
        @Override
        public StoreLocationData createFromParcel(Parcel source) {
            return new StoreLocationData(source);
        }

        @Override
        public StoreLocationData[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new StoreLocationData[size];
        }
    };

    /**
     * Implements StoreLocationDataRealmProxyInterface with direct field reads. The public getters
     * above call these methods.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$locationName() {
        return locationName;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$merchantId() {
        return merchantId;
    }

    @Override
    public String realmGet$primaryContactEmail() {
        return primaryContactEmail;
    }

    @Override
    public String realmGet$primaryContactName() {
        return primaryContactName;
    }

    @Override
    public String realmGet$primaryContactNumber() {
        return primaryContactNumber;
    }

    /**
     * Matching field writes for the same interface. The public setters and the Parcel constructor
     * go through these.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$cityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$locationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$merchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public void realmSet$primaryContactEmail(String primaryContactEmail) {
        this.primaryContactEmail = primaryContactEmail;
    }

    @Override
    public void realmSet$primaryContactName(String primaryContactName) {
        this.primaryContactName = primaryContactName;
    }

    @Override
    public void realmSet$primaryContactNumber(String primaryContactNumber) {
        this.primaryContactNumber = primaryContactNumber;
    }
}
