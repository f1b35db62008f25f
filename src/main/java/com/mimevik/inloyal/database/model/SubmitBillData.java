package com.mimevik.inloyal.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A bill submission waiting to be sent, with TransactionId linking it to its bill images.
 * status stays false until the submission has been sent.
 */
public class SubmitBillData extends RealmObject {
    @PrimaryKey
    private int TransactionId;
    private String customerId;
    private String merchantId;
    private String amount;
    private String billNumber;
    private String brandId;
    private String locationId;
    private String transactionDate;
    private boolean status;

    public int getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(int TransactionId) {
        this.TransactionId = TransactionId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
