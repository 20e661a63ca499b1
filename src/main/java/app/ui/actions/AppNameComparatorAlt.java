package app.ui.actions;

import com.galtetor.vpnapp.models.AppListModel;

import java.util.Comparator;

public final class AppNameComparatorAlt implements Comparator {

    public static final AppNameComparatorAlt INSTANCE = new AppNameComparatorAlt();

    /**
     * Orders exactly like AppNameComparator: default-locale lowercase name comparison.
     */
    @Override
    public final int compare(Object obj1, Object obj2) {
        AppListModel model1 = (AppListModel) obj1;
        AppListModel model2 = (AppListModel) obj2;
        return model1.getAppName().toLowerCase().compareTo(model2.getAppName().toLowerCase());
    }

}
