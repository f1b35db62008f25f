/*
 * Retrofit service for the bill-submission endpoints. Each method returns a Call that sends
 * nothing until the caller executes or enqueues it, and the request is a POST to a relative path
 * with every argument as a URL query parameter, not a body. Retrofit leaves a query parameter out
 * of the URL when its argument is null.
 */
package com.mimevik.inloyal.submitbill.network;

import com.mimevik.inloyal.shop.data.BrandsResponse;
import com.mimevik.inloyal.submitbill.data.SubmitBillBrandResponse;
import com.mimevik.inloyal.submitbill.data.LocationsResponse;
import com.mimevik.inloyal.utils.response.StatusResponse;
import com.mimevik.inloyal.submitbill.data.UploadedBillResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkSubmitBill
{
    /**
     * Returns the locations for one merchant and customer.
     */
    @POST("getLocation")
    public Call<LocationsResponse> getMerchantLocations(@Query("customer_id") String customerId,
                                                                 @Query("merchant_id") String merchantId,
                                                                 @Query("platform") String platform);

    /**
     * Brand names are narrowed by location_id as well as merchant_id.
     */
    @POST("getBrandName")
    public Call<SubmitBillBrandResponse> getBrandNames(@Query("customer_id") String customerId,
                                                       @Query("merchant_id") String merchantId,
                                                       @Query("location_id") String locationId,
                                                       @Query("platform") String platform);

    /**
     * The query names are plural, merchant_ids and location_ids, while the Java parameters are
     * singular; each string is sent exactly as passed.
     */
    @POST("getSelectiveBrands")
    public Call<BrandsResponse> getBrandNamesShop(@Query("customer_id") String customerId,
                                                  @Query("merchant_ids") String merchantId,
                                                  @Query("location_ids") String locationId,
                                                  @Query("platform") String platform);

    /**
     * The only call here without customer_id; it checks a bill number against brand, merchant,
     * location and date.
     */
    @POST("validateBillNumber")
    public Call<StatusResponse> validateBillNumber(@Query("brand_id") String brandId,
                                                   @Query("merchant_id") String merchantId,
                                                   @Query("bill_number") String billNumber,
                                                   @Query("location_id") String locationId,
                                                   @Query("bill_date") String billDate,
                                                   @Query("platform") String platform);

    /**
     * All thirteen values, bill_image included, travel in the query string, and Retrofit
     * URL-encodes each one.
     */
    @POST("submitBill")
    public Call<StatusResponse> submitBill(@Query("customer_id") String customerId,
                                           @Query("merchant_id") String merchantId,
                                           @Query("location_id") String locationId,
                                           @Query("platform") String platform,
                                           @Query("bill_image") String image,
                                           @Query("brand_id") String brandId,
                                           @Query("bill_number") String billNumber,
                                           @Query("bill_date") String billDate,
                                           @Query("bill_amount") String billAmount,
                                           @Query("bill_scanning_type") String billScanningType,
                                           @Query("barcode") String barcode,
                                           @Query("qrcode") String qrCode,
                                           @Query("appVersion") String appVersion);

    /**
     * page_no is a String, so callers convert their numeric page counter before calling.
     */
    @POST("getCustomerBillDetails")
    public Call<UploadedBillResponse> getCustomerBillDetails(@Query("customer_id") String customerId,
                                                             @Query("merchant_id") String merchantId,
                                                             @Query("page_no") String pageNo,
                                                             @Query("platform") String platform);
}
