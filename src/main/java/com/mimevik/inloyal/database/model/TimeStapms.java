package com.mimevik.inloyal.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The server time stamp last synced for a category of a merchant, keyed "<category>_<merchant>".
 */
public class TimeStapms extends RealmObject {
    @PrimaryKey
    private String id;
    private String timeStamp;

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
