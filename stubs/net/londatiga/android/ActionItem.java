package net.londatiga.android;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the QuickAction library's action item (outside code): title and icon of one popup
 * row.
 */
public class ActionItem {
    private String title;
    private Drawable icon;

    public ActionItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
