package app.ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.galtetor.vpnapp.activity.InstalledAppActivity;
import com.galtetor.vpnapp.models.AppListModel;

import prefs.PrefsManager;

public final class AppCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final InstalledAppsAdapter adapter;
    public final AppListModel app;

    public AppCheckedChangeListener(InstalledAppsAdapter adapter, AppListModel appListModel) {
        this.adapter = adapter;
        this.app = appListModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes that follow a touch are saved, so setChecked during binding writes nothing;
        // the flag is cleared right away, so each touch counts for one change. A saved change is
        // kept in the model too, so a later bind shows it.
        if (adapter.userTouched) {
            adapter.userTouched = false;
            if (isChecked) {
                String packageName = app.getAppPackageName();
                // The host must be an InstalledAppActivity; this cast sits outside the try, so any
                // other host throws ClassCastException.
                InstalledAppActivity activity = (InstalledAppActivity) adapter.host;
                try {
                    // Mode 2 excludes the chosen apps, mode 3 routes only the chosen apps
                    int mode = PrefsManager.instance.getAppFilterMode();
                    // Any mode other than 2 or 3 leaves both lists untouched and saves nothing.
                    if (mode == 2) {
                        // The package name is both key and value, so adding a name twice changes
                        // nothing; the whole map is saved on every change.
                        activity.selectAppsNot.put(packageName, packageName);
                        PrefsManager.instance.saveAppList("selectAppsNot", activity.selectAppsNot);
                        app.setSelected(isChecked);
                    } else if (mode == 3) {
                        activity.onlySelectApps.put(packageName, packageName);
                        PrefsManager.instance.saveAppList("onlySelectApps", activity.onlySelectApps);
                        app.setSelected(isChecked);
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            } else {
                String packageName = app.getAppPackageName();
                InstalledAppActivity activity = (InstalledAppActivity) adapter.host;
                try {
                    int mode = PrefsManager.instance.getAppFilterMode();
                    if (mode == 2) {
                        activity.selectAppsNot.remove(packageName);
                        PrefsManager.instance.saveAppList("selectAppsNot", activity.selectAppsNot);
                        app.setSelected(isChecked);
                    } else if (mode == 3) {
                        activity.onlySelectApps.remove(packageName);
                        PrefsManager.instance.saveAppList("onlySelectApps", activity.onlySelectApps);
                        app.setSelected(isChecked);
                    }
                } catch (Exception e) {}
            }
        }
    }
}
