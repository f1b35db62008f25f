/*
 * A pin code entry that Gson fills from JSON and Realm stores as a row, with the same two fields
 * serving both.
 */
package com.mimevik.inloyal.signup.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class PinCodeModel extends RealmObject {

    /**
     * Filled from the JSON key "id"; as the Realm primary key it must be unique across stored
     * rows.
     */
    @SerializedName(value = "id")
    @Expose
    @PrimaryKey
    private String idPinCode;

    /**
     * Filled from the JSON key "pc" and indexed in Realm for lookups on this value.
     */
    @SerializedName(value = "pc")
    @Expose
    @Index
    private String pc;

    public String getIdPinCode() {
        return idPinCode;
    }

    public void setIdPinCode(String idPinCode) {
        this.idPinCode = idPinCode;
    }

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

}
