package com.mimevik.inloyal.shop;

import com.mimevik.inloyal.shop.data.LocationWiseQuantity;
import com.mimevik.inloyal.shop.data.OrderPaymentAmount;
import com.mimevik.inloyal.shop.data.OrderSummary;

import java.util.List;

/**
 * Each setter passes one kind of filter. The no-argument methods act on state the implementer
 * already holds.
 */
public interface FilterListener {
    void setPriceFilter(OrderPaymentAmount priceFilter);

    void setCategoryFilter(OrderSummary orderSummary);

    void onError(String message);

    void setLocationFilter(List<LocationWiseQuantity> locationFilter);

    void resetSelections();

    void applyFilters();

    void refreshFilters();
}
