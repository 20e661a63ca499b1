/*
 * An immutable pair: a drawable resource id and a display title for one drawer entry.
 */
package com.galtetor.vpnapp.models;

/**
 * A drawer item: icon and title.
 */
public class Navigation {
    private final int icon;
    private final String title;

    public Navigation(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
