/*
 * Models one place where an offer can be used: Gson fills it from JSON, Realm stores it with id as
 * primary key, and Android passes it between components as a Parcelable. Every public getter and
 * setter goes through a realmGet$/realmSet$ accessor rather than the field, so when Realm manages
 * the instance its proxy can serve the database value instead of the plain field. Coordinates and
 * contact details are all kept as strings exactly as received. writeToParcel and the Parcel
 * constructor must write and read the eight fields in the same order.
 */
package com.mimevik.inloyal.offer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.OfferLocationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OfferLocation
        extends RealmObject
        implements Parcelable, OfferLocationRealmProxyInterface
{
    /**
     * Android uses this factory to rebuild instances from a Parcel and to size arrays when a list
     * of locations is unparcelled.
     */
    public static final Creator<OfferLocation> CREATOR;
    
    static
    {
        CREATOR = new Creator<OfferLocation>() {
            
            // Helper used by createFromParcel; it delegates to the protected Parcel constructor,
            // which reads fields in the order writeToParcel wrote them.
            public OfferLocation fromParcel(Parcel parcel) {
                return new OfferLocation(parcel);
            }
    
            // Returns an array of nulls with the requested length, as newArray requires.
            public OfferLocation[] newLocationArray(int size) {
                return (OfferLocation[])new OfferLocation[size];
            }
    
            @Override
            public OfferLocation createFromParcel(Parcel parcel) {
                return fromParcel(parcel);
            }
    
            @Override
            public OfferLocation[] newArray(int size) {
                return newLocationArray(size);
            }
        };
    }
    
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Realm primary key, so stored locations must have distinct ids; the public API exposes it as
     * getLocationId/setLocationId rather than getId.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private String id;
    /**
     * Kept as text as received; callers must parse latitude and longitude themselves and handle
     * null or non-numeric values.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("location_name")
    private String locationName;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("primary_contact_email")
    private String primaryContactEmail;
    @Expose
    @SerializedName("primary_contact_name")
    private String primaryContactName;
    @Expose
    @SerializedName("primary_contact_number")
    private String primaryContactNumber;
    
    /**
     * Reads through the accessor, not the field, so a Realm-managed instance returns the database
     * value.
     */
    public String getAddress() {
        return realmGet$address();
    }
    
    public String getLatitude() {
        return realmGet$latitude();
    }
    
    public String getLocationId() {
        return realmGet$id();
    }
    
    public String getLocationName() {
        return realmGet$locationName();
    }
    
    public String getLongitude() {
        return realmGet$longitude();
    }
    
    public String getPrimaryContactEmail() {
        return realmGet$primaryContactEmail();
    }
    
    public String getPrimaryContactName() {
        return realmGet$primaryContactName();
    }
    
    public String getPrimaryContactNumber() {
        return realmGet$primaryContactNumber();
    }
    
    /**
     * Zero, since the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * On an unmanaged instance these accessors just read or write the field; Realm's proxy
     * overrides them for managed instances.
     */
    @Override
    public String realmGet$address() {
        return this.address;
    }
    
    @Override
    public String realmGet$id() {
        return this.id;
    }
    
    @Override
    public String realmGet$latitude() {
        return this.latitude;
    }
    
    @Override
    public String realmGet$locationName() {
        return this.locationName;
    }
    
    @Override
    public String realmGet$longitude() {
        return this.longitude;
    }
    
    @Override
    public String realmGet$primaryContactEmail() {
        return this.primaryContactEmail;
    }
    
    @Override
    public String realmGet$primaryContactName() {
        return this.primaryContactName;
    }
    
    @Override
    public String realmGet$primaryContactNumber() {
        return this.primaryContactNumber;
    }
    
    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }
    
    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }
    
    @Override
    public void realmSet$latitude(String value) {
        this.latitude = value;
    }
    
    @Override
    public void realmSet$locationName(String value) {
        this.locationName = value;
    }
    
    @Override
    public void realmSet$longitude(String value) {
        this.longitude = value;
    }
    
    @Override
    public void realmSet$primaryContactEmail(String value) {
        this.primaryContactEmail = value;
    }
    
    @Override
    public void realmSet$primaryContactName(String value) {
        this.primaryContactName = value;
    }
    
    @Override
    public void realmSet$primaryContactNumber(String value) {
        this.primaryContactNumber = value;
    }
    
    /**
     * On a managed instance Realm accepts this only inside a write transaction.
     */
    public void setAddress(String value) {
        realmSet$address(value);
    }
    
    public void setLatitude(String value) {
        realmSet$latitude(value);
    }
    
    public void setLocationId(String value) {
        realmSet$id(value);
    }
    
    public void setLocationName(String value) {
        realmSet$locationName(value);
    }
    
    public void setLongitude(String value) {
        realmSet$longitude(value);
    }
    
    public void setPrimaryContactEmail(String value) {
        realmSet$primaryContactEmail(value);
    }
    
    public void setPrimaryContactName(String value) {
        realmSet$primaryContactName(value);
    }
    
    public void setPrimaryContactNumber(String value) {
        realmSet$primaryContactNumber(value);
    }
    
    /**
     * Writes id, name, latitude, longitude, contact name, number, email, then address; any change
     * to this order must be mirrored in the Parcel constructor or values will land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(realmGet$id());
        parcel.writeString(realmGet$locationName());
        parcel.writeString(realmGet$latitude());
        parcel.writeString(realmGet$longitude());
        parcel.writeString(realmGet$primaryContactName());
        parcel.writeString(realmGet$primaryContactNumber());
        parcel.writeString(realmGet$primaryContactEmail());
        parcel.writeString(realmGet$address());
    }
    
    /**
     * Realm needs a public no-argument constructor; Gson can also use it when building objects
     * from JSON.
     */
    public OfferLocation() {}
    
    /**
     * Rebuilds an unmanaged copy from a Parcel; null strings written by writeToParcel come back as
     * null.
     */
    protected OfferLocation(Parcel parcel) {
        realmSet$id(parcel.readString());
        realmSet$locationName(parcel.readString());
        realmSet$latitude(parcel.readString());
        realmSet$longitude(parcel.readString());
        realmSet$primaryContactName(parcel.readString());
        realmSet$primaryContactNumber(parcel.readString());
        realmSet$primaryContactEmail(parcel.readString());
        realmSet$address(parcel.readString());
    }
}
