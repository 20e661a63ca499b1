/*
 * Holds one app's name, icon and package for the per-app filter list. The three identifying fields
 * are fixed at construction, while the selection and system-app flags can change afterwards.
 */
package com.galtetor.vpnapp.models;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the per-app filter list.
 */
public class AppListModel {
    private final String appName;
    private final Drawable appIcon;
    private final String appPackageName;
    private boolean selected;
    /**
     * Not set by the constructor, so it stays false until setSystemApp is called.
     */
    private boolean systemApp;

    public AppListModel(String appName, Drawable appIcon, String appPackageName, boolean selected) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.selected = selected;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }
}
