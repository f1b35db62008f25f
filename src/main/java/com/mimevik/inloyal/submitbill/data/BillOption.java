package com.mimevik.inloyal.submitbill.data;

import java.io.Serializable;

/**
 * One choice in a pick list (a location, brand, merchant, city or sort order): the key is its id,
 * the label the text shown, and the value an extra id such as a brand's location. It carries its
 * own selection state, and is Serializable to travel in Intent extras.
 */
public class BillOption implements Serializable {
    private String key;
    private String label;
    private String value;
    private boolean selected;

    public BillOption() {
    }

    public BillOption(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** The store locator names the key an id. */
    public void setId(String id) {
        this.key = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The store locator names the label a name, the selection list a title. */
    public void setName(String name) {
        this.label = name;
    }

    public String getTitle() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
