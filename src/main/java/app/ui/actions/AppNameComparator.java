/*
 * Sorts AppListModel entries by app name, ignoring letter case, through one shared stateless
 * INSTANCE.
 */
package app.ui.actions;

import com.galtetor.vpnapp.models.AppListModel;

import java.util.Comparator;

public final class AppNameComparator implements Comparator<AppListModel> {

    public static final AppNameComparator INSTANCE = new AppNameComparator();

    /**
     * Case-insensitive by default-locale lowercasing.
     */
    @Override
    public final int compare(AppListModel model1, AppListModel model2) {
        // For example "Zoom" and "alarm" are compared as "zoom" and "alarm", so "alarm" sorts
        // first.
        return model1.getAppName().toLowerCase().compareTo(model2.getAppName().toLowerCase());
    }

}
