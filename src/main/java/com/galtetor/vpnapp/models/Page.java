package com.galtetor.vpnapp.models;

/**
 * A tour page: a raw Lottie animation, a title and a message.
 */
public class Page {
    private final int icon;
    private final String title;
    private final String message;

    public Page(int icon, String title, String message) {
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
