package io.realm;

/**
 * Get/set pairs for a stored notification. createdAt and offerEndDate are String rather than Date,
 * so ordering or expiry checks on them need parsing.
 */
public interface NotificationDataRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$merchantId();
    public String realmGet$pushText();
    public String realmGet$createdAt();
    /**
     * isRead is the only boolean field; calling realmSet$isRead(true) marks the record as read.
     */
    public boolean realmGet$isRead();
    public String realmGet$deepLinkScreen();
    public String realmGet$offerEndDate();
    public String realmGet$customData();
    public void realmSet$id(String value);
    public void realmSet$merchantId(String value);
    public void realmSet$pushText(String value);
    public void realmSet$createdAt(String value);
    public void realmSet$isRead(boolean value);
    public void realmSet$deepLinkScreen(String value);
    public void realmSet$offerEndDate(String value);
    public void realmSet$customData(String value);
}
