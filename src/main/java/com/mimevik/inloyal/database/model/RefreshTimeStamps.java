package com.mimevik.inloyal.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * When a category of a merchant was last refreshed, keyed "<category>_<merchant>".
 */
public class RefreshTimeStamps extends RealmObject {
    @PrimaryKey
    private String id;
    private Date timeStamp;

    public void setId(String id) {
        this.id = id;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }
}
