/*
 * Realm-stored cart line that is also Parcelable, so it can be written into Android parcels. The
 * Parcel constructor and writeToParcel must handle the fields in the same order: id, cartQuantity,
 * merchantId, locationId, productCartId, productPayType. Adding a field to one without the other
 * shifts every later value.
 */
package com.mimevik.inloyal.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class Cart extends RealmObject implements Parcelable {


    /**
     * Matches the primary key that DatabaseMigration moves onto productCartId for Cart.
     */
    @PrimaryKey
    private String productCartId;

    private String id;
    /**
     * A newly built Cart starts with quantity 0 until it is set.
     */
    private int cartQuantity = 0;
    private String merchantId;
    private String locationId;
    /**
     * Matches the indexed column that the last migration step re-creates.
     */
    @Index
    private String productPayType;

    public String getProductPayType() {
        return productPayType;
    }

    public void setProductPayType(String productPayType) {
        this.productPayType = productPayType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Cart() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected Cart(Parcel in) {
        id = in.readString();
        cartQuantity = in.readInt();
        merchantId = in.readString();
        locationId = in.readString();
        productCartId = in.readString();
        productPayType = in.readString();

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public String getProductCartId() {
        return productCartId;
    }

    public void setProductCartId(String productCartId) {
        this.productCartId = productCartId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(cartQuantity);
        dest.writeString(merchantId);
        dest.writeString(locationId);
        dest.writeString(productCartId);
        dest.writeString(productPayType);

    }

    /**
     * Parcelable needs this static field to rebuild Cart objects. newArray returns an array whose
     * elements are all null.
     */
    public static final Creator<Cart> CREATOR = new Creator<Cart>() {
        @Override
        public Cart createFromParcel(Parcel in) {
            return new Cart(in);
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    };



}
