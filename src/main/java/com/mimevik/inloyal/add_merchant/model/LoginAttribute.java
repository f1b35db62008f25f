/*
 * Gson model of one login attribute to collect: its tag, input type, label, maximum length,
 * required marker and selectable options, each read from the JSON key in its annotation. Only
 * getters exist, so values arrive through deserialization. options starts as an empty list, so a
 * reply that omits the key still yields a non-null list.
 */
package com.mimevik.inloyal.add_merchant.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginAttribute {

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("inputtype")
    @Expose
    private String inputType;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("attribute_max_length")
    @Expose
    private int attributeMaxLength;

    @SerializedName("required")
    @Expose
    private String required;

    @SerializedName("options")
    @Expose
    private List<LoginAttributeOption> options = new ArrayList<>();

    public String getTag() {
        return tag;
    }

    public String getInputType() {
        return inputType;
    }

    public String getLabel() {
        return label;
    }

    public int getAttributeMaxLength() {
        return attributeMaxLength;
    }

    public String getRequired() {
        return required;
    }

    public List<LoginAttributeOption> getOptions() {
        return options;
    }
}
