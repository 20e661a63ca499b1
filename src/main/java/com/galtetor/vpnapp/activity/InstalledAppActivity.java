/*
 * Lists the device's installed apps in a fast-scroll list with an animated count, and lets the
 * user filter by system or non-system apps while showing which apps the stored per-app mode marks
 * as selected. onCreate builds the views and listeners and checks the radio button for the stored
 * mode. It then empties allApps, shows a progress dialog and queues a ServerLoadTask on a thread
 * pool through a HandlerTask tied to a main-looper handler. loadInstalledApps fills allApps from
 * the PackageManager. updateList rebuilds filteredApps from allApps, passes it to the adapter and
 * animates the counter.
 */
package com.galtetor.vpnapp.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.AppListModel;
import com.galtetor.vpnapp.utils.CountAnimationTextView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import app.ui.InstalledAppsAdapter;
import app.ui.actions.AppNameComparator;
import app.ui.actions.BackClickListener;
import app.ui.actions.InstalledAppChipListener;
import app.ui.actions.InstalledAppRadioListener;
import app.ui.actions.ProgressBaseActivity;
import app.ui.actions.ServerLoadTask;

import tasks.HandlerTask;

import prefs.PrefsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class InstalledAppActivity extends ProgressBaseActivity implements InstalledAppsAdapter.AppListHost {
    public ChipGroup chipGroup;
    public CountAnimationTextView countTextView;
    public RadioGroup radioGroup;
    public MaterialRadioButton allRadio;
    public MaterialRadioButton selectedNotRadio;
    public MaterialRadioButton onlySelectedRadio;

    public InstalledAppsAdapter appAdapter;
    public ArrayList<AppListModel> allApps;
    public ArrayList<AppListModel> filteredApps;

    /**
     * Both maps are replaced on each updateList call by maps read from PrefsManager, and only
     * their keys, package names, are consulted; a null map counts as empty.
     */
    public HashMap<String, String> selectAppsNot = new HashMap<>();
    public HashMap<String, String> onlySelectApps = new HashMap<>();
    /**
     * Size of filteredApps before the latest rebuild, used as the start value of the count
     * animation.
     */
    public int previousCount = 0;
    // 1: non-system apps only, 2: system apps only, otherwise all apps
    public int systemFilter = 3;

    /**
     * Appends to activity.allApps without clearing it, so the caller must empty the list first.
     * Every app starts selected. Returns the same list instance, sorted with AppNameComparator.
     */
    public static ArrayList<AppListModel> loadInstalledApps(InstalledAppActivity activity) {
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo p = packages.get(i);
            AppListModel app = new AppListModel(p.applicationInfo.loadLabel(activity.getPackageManager()).toString(),
                    p.applicationInfo.loadIcon(activity.getPackageManager()),
                    p.applicationInfo.packageName,
                    true);
            // FLAG_SYSTEM is bit 0x1 of the flags, so flags of 0x81 mark a system app and flags of
            // 0x80 do not.
            app.setSystemApp((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            activity.allApps.add(app);
        }
        Collections.sort(activity.allApps, AppNameComparator.INSTANCE);
        return activity.allApps;
    }

    /**
     * Recomputes every app's selected flag from the stored mode: 1 selects all, 2 selects apps
     * listed in selectAppsNot, and any other value selects apps listed in onlySelectApps.
     * systemFilter then decides which apps are kept. For example, with mode 2, systemFilter 1 and
     * one user app's package in selectAppsNot, all user apps are listed and only that one is
     * selected. The flag is also set on apps that are filtered out.
     */
    public void updateList() {
        // Taken before the clear so the counter animates from the old size to the new one.
        previousCount = filteredApps.size();
        filteredApps.clear();
        // Reloaded on each call, so selection follows what is stored at that moment.
        selectAppsNot = PrefsManager.instance.getMap("selectAppsNot");
        onlySelectApps = PrefsManager.instance.getMap("onlySelectApps");
        int filterVal = PrefsManager.instance.getAppFilterMode();
        for (int n = 0; n < allApps.size(); n++) {
            AppListModel a = allApps.get(n);
            if (filterVal == 1)
                a.setSelected(true);
            else if (filterVal == 2)
                a.setSelected(selectAppsNot != null && selectAppsNot.containsKey(a.getAppPackageName()));
            else
                a.setSelected(onlySelectApps != null && onlySelectApps.containsKey(a.getAppPackageName()));

            if (systemFilter == 1) {
                if (!a.isSystemApp())
                    filteredApps.add(a);
            } else if (systemFilter == 2) {
                if (a.isSystemApp())
                    filteredApps.add(a);
            } else {
                filteredApps.add(a);
            }
        }
        Collections.sort(filteredApps, AppNameComparator.INSTANCE);
        appAdapter.setFilter(new ArrayList<>());
        appAdapter.setFilter(filteredApps);
        // Marks positions 0 to size-1 as changed so the rows that stay rebind with their new
        // selected state.
        appAdapter.notifyItemRangeChanged(0, filteredApps.size());
        countTextView.countAnimator.setDuration(2000L);
        // While an animation is still running, the new range is not applied; the duration set
        // above is used on the next start.
        if (!countTextView.isAnimating) {
            countTextView.countAnimator.setIntValues(previousCount, filteredApps.size());
            countTextView.countAnimator.start();
        }
    }

    /**
     * super is not called: back finishes the screen and replaces the default transition with a
     * slide animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_apps);
        allApps = new ArrayList<>();
        filteredApps = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The adapter gets the filteredApps instance itself, which is why updateList clears and
        // refills that list instead of assigning a new one.
        appAdapter = new InstalledAppsAdapter(self, filteredApps, this);
        final FastScrollRecyclerView recyclerView = findViewById(R.id.recyclerViewApp);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(appAdapter);

        chipGroup = findViewById(R.id.chipGroup);
        countTextView = findViewById(R.id.countAnimationTextView);
        radioGroup = findViewById(R.id.radioGroup);
        allRadio = findViewById(R.id.chkAll);
        selectedNotRadio = findViewById(R.id.chkSelectedNot);
        onlySelectedRadio = findViewById(R.id.chkOnlySelected);

        ImageView backImage = findViewById(R.id.imgBack);
        // Click Events.
        backImage.setOnClickListener(new BackClickListener(this));
        chipGroup.setOnCheckedStateChangeListener(new InstalledAppChipListener(this));
        radioGroup.setOnCheckedChangeListener(new InstalledAppRadioListener(this));

        // Selecting Radio Button
        int filterMode = PrefsManager.instance.getAppFilterMode();
        // Only stored modes 1 to 3 check a button; any other value leaves all three unchecked.
        if (filterMode == 1) {
            allRadio.setChecked(true);
        } else if (filterMode == 2) {
            selectedNotRadio.setChecked(true);
        } else if (filterMode == 3) {
            onlySelectedRadio.setChecked(true);
        }

        // allApps was created empty just above, so previousCount becomes 0 here and the clear does
        // nothing on first creation; loadInstalledApps appends, so the list must be empty before
        // loading.
        previousCount = allApps.size();
        allApps.clear();
        ServerLoadTask task = new ServerLoadTask(this);
        Handler handler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        try {
            // The dialog is shown before the work is queued, so it is up while the task runs.
            task.showProgressDialog();
            executor.execute(new HandlerTask<>(handler, task));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item finishes the screen; home returns true at once, while other items are also
        // passed to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        finish();
        return super.onOptionsItemSelected(item);
    }
}
