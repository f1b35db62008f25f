package com.mimevik.inloyal.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One bill image of a submission (TransactionId): the local file, and its S3 key once
 * uploaded, when status turns true. Parcelable to travel to the upload service.
 */
public class SubmitBillUploadedBills extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;
    private int TransactionId;
    private String imagesPath;
    private String imagesUrls;
    private boolean status;
    private String merchantId;

    public SubmitBillUploadedBills() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(int TransactionId) {
        this.TransactionId = TransactionId;
    }

    public String getImagesPath() {
        return imagesPath;
    }

    public void setImagesPath(String imagesPath) {
        this.imagesPath = imagesPath;
    }

    public String getImagesUrls() {
        return imagesUrls;
    }

    public void setImagesUrls(String imagesUrls) {
        this.imagesUrls = imagesUrls;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    protected SubmitBillUploadedBills(Parcel in) {
        id = in.readInt();
        TransactionId = in.readInt();
        imagesPath = in.readString();
        imagesUrls = in.readString();
        status = in.readByte() != 0;
        merchantId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(TransactionId);
        dest.writeString(imagesPath);
        dest.writeString(imagesUrls);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(merchantId);
    }

    public static final Creator<SubmitBillUploadedBills> CREATOR = new Creator<SubmitBillUploadedBills>() {
        @Override
        public SubmitBillUploadedBills createFromParcel(Parcel in) {
            return new SubmitBillUploadedBills(in);
        }

        @Override
        public SubmitBillUploadedBills[] newArray(int size) {
            return new SubmitBillUploadedBills[size];
        }
    };
}
