/*
 * One row for MoreAdapter, made of title text, a drawable resource id for the icon and a flag;
 * when the flag is false, the adapter hides the title.
 */
package com.mimevik.inloyal.more.model;

public class MoreMenuItem {

    String title;
    int iconResId;
    boolean visible;

    public MoreMenuItem(String title, int iconResId, boolean visible) {
        this.title = title;
        this.iconResId = iconResId;
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

}
