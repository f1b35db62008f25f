/*
 * Describes one attribute with a tag, input type, label, length limit, required flag and value,
 * stored in Realm and mapped to JSON through Gson. The six Gson-annotated fields use the JSON keys
 * named in @SerializedName, while Id and merchantId carry no Gson annotations. Id is the Realm
 * primary key.
 */
package com.mimevik.inloyal.database.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OMLoginAttributes extends RealmObject {

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getInputtype() {
        return inputtype;
    }

    public void setInputtype(String inputtype) {
        this.inputtype = inputtype;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAttributeMaxLength() {
        return attributeMaxLength;
    }

    public void setAttributeMaxLength(String attributeMaxLength) {
        this.attributeMaxLength = attributeMaxLength;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Primary key: unique per stored row, so copyToRealmOrUpdate with an existing Id replaces that
     * attribute.
     */
    @PrimaryKey
    private String Id;
    private String merchantId;

    @Expose
    @SerializedName(value = "tag")
    private String tag;

    @Expose
    @SerializedName(value = "inputtype")
    private String inputtype;
    @Expose
    @SerializedName(value = "label")
    private String label;
    /**
     * The maximum length arrives as text under attribute_max_length, so it must be parsed before
     * it can limit an input.
     */
    @Expose
    @SerializedName(value = "attribute_max_length")
    private String attributeMaxLength;

    /**
     * Held as an int, so a JSON number is expected; if the key is missing, Gson leaves it at 0.
     */
    @Expose
    @SerializedName(value = "required")
    private int required;
    @Expose
    @SerializedName(value = "value")
    private String value;
}
