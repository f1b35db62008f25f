/*
 * Holds one page of products together with a date string sent back by the server.
 */
package com.mimevik.inloyal.shop.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListData {

    @SerializedName("products")
    @Expose
    private List<Product> products;

    /**
     * Read from the key "current_date"; the value is kept as an unparsed string.
     */
    @SerializedName("current_date")
    @Expose
    private String currentDate;

    /**
     * @return The products
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * @return The currentDate
     */
    public String getCurrentDate() {
        return currentDate;
    }

}
