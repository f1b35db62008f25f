/*
 * Models one notification as both a Gson-mapped JSON record and a Realm-stored object keyed by id.
 * Each public getter and setter goes through the matching realmGet$ or realmSet$ method rather
 * than touching the field directly. Those methods read and write the plain fields below. Dates
 * stay as strings, and createdAt is formatted only when a row is shown.
 */
package com.mimevik.inloyal.notification.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.NotificationDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotificationData extends RealmObject implements NotificationDataRealmProxyInterface {

    /**
     * Primary key, so Realm keeps id unique among stored notifications.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private String id;

    private boolean isRead;

    /**
     * Shown as the row text; a single colon in it splits a bold title from the body in
     * NotificationListAdapter.
     */
    @SerializedName("push_text")
    @Expose
    private String pushText;

    @SerializedName("custom_data")
    @Expose
    private String customData;

    /**
     * Kept as the server's string and turned into relative text by AppUtils.formatRelativeDate
     * when a row is bound.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("offer_end_date")
    @Expose
    private String offerEndDate;

    @SerializedName("deep_link_screen")
    @Expose
    private String deepLinkScreen;

    @SerializedName("merchant_id")
    @Expose
    private String merchantId;

    public String getOfferEndDate() {

        return realmGet$offerEndDate();
    }

    public void setOfferEndDate(String offerEndDate) {

        realmSet$offerEndDate(offerEndDate);
    }

    public String getCustomData() {

        return realmGet$customData();
    }

    public void setCustomData(String customData) {

        realmSet$customData(customData);
    }

    public String getId() {

        return realmGet$id();
    }

    public void setId(String id) {

        realmSet$id(id);
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean isRead) {
        realmSet$isRead(isRead);
    }

    /**
     * New instances start unread, and the value goes through realmSet$isRead just as the setters
     * do.
     */
    public NotificationData() {
        realmSet$isRead(false);
    }

    public String getPushText() {

        return realmGet$pushText();
    }

    public void setPushText(String pushText) {

        realmSet$pushText(pushText);
    }

    public String getCreatedAt() {

        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {

        realmSet$createdAt(createdAt);
    }

    public String getDeepLinkScreen() {
        return realmGet$deepLinkScreen();
    }

    public void setDeepLinkScreen(String deepLinkScreen) {
        realmSet$deepLinkScreen(deepLinkScreen);
    }

    public String getMerchantId() {
        return realmGet$merchantId();
    }

    public void setMerchantId(String merchantId) {
        realmSet$merchantId(merchantId);
    }

    /**
     * The realmGet$ and realmSet$ methods implement NotificationDataRealmProxyInterface, and here
     * they just read or write the field of the same name.
     */
    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$customData() {
        return customData;
    }

    @Override
    public String realmGet$deepLinkScreen() {
        return deepLinkScreen;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public String realmGet$merchantId() {
        return merchantId;
    }

    @Override
    public String realmGet$offerEndDate() {
        return offerEndDate;
    }

    @Override
    public String realmGet$pushText() {
        return pushText;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$customData(String customData) {
        this.customData = customData;
    }

    @Override
    public void realmSet$deepLinkScreen(String deepLinkScreen) {
        this.deepLinkScreen = deepLinkScreen;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$merchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public void realmSet$offerEndDate(String offerEndDate) {
        this.offerEndDate = offerEndDate;
    }

    @Override
    public void realmSet$pushText(String pushText) {
        this.pushText = pushText;
    }
}
