package io.realm;

import java.util.Date;

/**
 * Get/set pairs for a record holding a String id and a Date timeStamp.
 */
public interface RefreshTimeStampsRealmProxyInterface {
    public Date realmGet$timeStamp();
    public String realmGet$id();
    public void realmSet$timeStamp(Date value);
    public void realmSet$id(String value);
}
