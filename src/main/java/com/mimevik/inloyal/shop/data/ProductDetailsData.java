/*
 * Groups the product entries and the per-location stock quantities that arrive together in a
 * product-details reply.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailsData {

    /**
     * This field and the next have no initial value, so each is null when its key is missing from
     * the reply.
     */
    @SerializedName("productDetails")
    @Expose
    private List<Product> productDetails;

    @SerializedName("locationWiseQuantity")
    @Expose
    private List<LocationWiseQuantity> locationWiseQuantities;

    /**
     * @return The productDetails
     */
    public List<Product> getProductDetails() {
        return productDetails;
    }

    /**
     * @return The locationWiseQuantities
     */
    public List<LocationWiseQuantity> getLocationWiseQuantities() {
        return locationWiseQuantities;
    }

}
