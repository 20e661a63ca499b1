/*
 * Robolectric tests of the per-app filter screen and its link to connecting. A setup step installs
 * three fake packages, one of them a system app. open checks that the progress dialog is shown and
 * waits for the background load to fill filteredApps. The tests drive the filter chips, the radio
 * buttons for modes 3 and 2, and the row toggles. They check the visible names (a star marks a
 * selected app), the count view, the saved preferences and the message recorded after MainActivity
 * connects. A third test checks that the fast scroller appears during a scroll and hides again.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.activity.InstalledAppActivity;
import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.models.AppListModel;
import com.l4digital.fastscroll.FastScrollRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.InstalledAppsAdapter;
import de.blinkt.openvpn.core.f_2;
import de.blinkt.openvpn.core.k_2;
import prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class AppFilterTest extends AppTestBase {

    @Before
    public void installApps() {
        // Two user apps, one with a lowercase label, and one FLAG_SYSTEM app, so both the chips
        // and the case-insensitive ordering have something to separate.
        install("com.example.alpha", "Alpha Notes", 0);
        install("com.example.beta", "beta browser", 0);
        install("com.example.zeta", "Zeta System", ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * Registers the package with Robolectric's shadow package manager; flags decide whether it
     * counts as a system app.
     */
    void install(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static InstalledAppActivity open(ActivityController<InstalledAppActivity> controller) throws InterruptedException {
        InstalledAppActivity activity = controller.get();
        // The dialog must already be showing before the wait and must be gone once the list has
        // loaded.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        // The list fills asynchronously, so the checks below first wait for it to be non-empty.
        waitFor(() -> !activity.filteredApps.isEmpty(), 30_000);
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    /**
     * For example, a selected "Alpha Notes" becomes "Alpha Notes*", so one string list captures
     * both order and selection.
     */
    static List<String> names(List<AppListModel> apps) {
        List<String> names = new ArrayList<>();
        for (AppListModel app : apps) {
            names.add(app.getAppName() + (app.isSelected() ? "*" : ""));
        }
        return names;
    }

    @Test
    public void listsAppsFiltersThemAndSavesTheChoice() throws InterruptedException {
        try (ActivityController<InstalledAppActivity> controller = Robolectric.buildActivity(InstalledAppActivity.class).setup()) {
            InstalledAppActivity activity = open(controller);
            // In mode 1 every app is marked. The order ignores case, which is why "beta browser"
            // sits between "Alpha Notes" and the later labels.
            assertEquals(List.of("Alpha Notes*", "beta browser*", "Galtetor VPN*", "Zeta System*"), names(activity.filteredApps));
            // The count animates, so the clock is advanced three seconds before the final number
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("4", activity.countTextView.getText().toString());

            activity.chipGroup.check(R.id.chipSystem);
            assertEquals(List.of("Zeta System*"), names(activity.filteredApps));
            // Right after the chip change, the count is still animating toward the new total.
            assertTrue(activity.countTextView.isAnimating);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("1", activity.countTextView.getText().toString());
            activity.chipGroup.check(R.id.chipUser);
            assertEquals(List.of("Alpha Notes*", "beta browser*", "Galtetor VPN*"), names(activity.filteredApps));

            // Choosing "only selected" stores mode 3 at once and clears every mark, since nothing
            // has been saved for that mode yet.
            activity.onlySelectedRadio.setChecked(true);
            assertEquals(3, PrefsManager.instance.getAppFilterMode());
            assertEquals(List.of("Alpha Notes", "beta browser", "Galtetor VPN"), names(activity.filteredApps));

            // Lets the RecyclerView lay out its rows so that view holders can be found by
            // position.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recyclerViewApp);
            InstalledAppsAdapter.AppViewHolder alpha = (InstalledAppsAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(0);
            alpha.toggle.setChecked(true);   // not touched: binding-like changes save nothing
            assertTrue(PrefsManager.instance.getMap("onlySelectApps").isEmpty());
            // A touch down marks the following check change as the user's; the false-then-true
            // sequence ends with alpha saved under "onlySelectApps".
            alpha.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            alpha.toggle.setChecked(false);
            alpha.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            alpha.toggle.setChecked(true);
            assertTrue(PrefsManager.instance.getMap("onlySelectApps").containsKey("com.example.alpha"));
            activity.appAdapter.notifyItemChanged(0);   // the row is bound again, as after a scroll
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            alpha = (InstalledAppsAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(0);
            // After rebinding, the toggle must still show the saved choice.
            assertTrue(alpha.toggle.isChecked());
        }
        // A second activity reads the same preferences, so it must come back in mode 3 with only
        // alpha marked.
        try (ActivityController<InstalledAppActivity> controller = Robolectric.buildActivity(InstalledAppActivity.class).setup()) {
            InstalledAppActivity activity = open(controller);
            assertTrue(activity.onlySelectedRadio.isChecked());
            assertEquals(List.of("Alpha Notes*", "beta browser", "Galtetor VPN", "Zeta System"), names(activity.filteredApps));

            // Mode 2 keeps a list separate from mode 3's, so no app is marked there.
            activity.selectedNotRadio.setChecked(true);
            assertEquals(List.of("Alpha Notes", "beta browser", "Galtetor VPN", "Zeta System"), names(activity.filteredApps));
            // The back image must finish the screen.
            activity.findViewById(R.id.imgBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void connectHandsTheChosenAppsToTheEngine() throws InterruptedException {
        try (ActivityController<InstalledAppActivity> controller = Robolectric.buildActivity(InstalledAppActivity.class).setup()) {
            InstalledAppActivity activity = open(controller);
            activity.selectedNotRadio.setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.recyclerViewApp);
            // Rows are touched in reverse order, beta then alpha; the expected message still lists
            // alpha first.
            for (int row : new int[] {1, 0}) {   // beta browser, Alpha Notes
                InstalledAppsAdapter.AppViewHolder holder = (InstalledAppsAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(row);
                // Without the preceding touch down, the click would not be saved as a choice.
                holder.toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                holder.toggle.performClick();
            }
        }
        // Only the saved preferences carry the choice from the closed filter screen over to
        // MainActivity.
        f_2 engine = createEngine();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            connect(controller.get(), engine);
        }
        // The expected text names mode 2 and both excluded packages.
        assertEquals("app filter 2: all apps but com.example.alpha, com.example.beta", k_2.e()[1].message);
    }

    @Test
    public void fastScrollerShowsTheSectionWhileScrollingThenHides() throws InterruptedException {
        // Thirty labels starting with M give the list enough rows to scroll and put M-labelled
        // rows in view after the scroll.
        for (int i = 0; i < 30; i++) {
            install("com.example.m" + i, "Mango " + i, 0);
        }
        try (ActivityController<InstalledAppActivity> controller = Robolectric.buildActivity(InstalledAppActivity.class).setup()) {
            InstalledAppActivity activity = open(controller);
            shadowOf(Looper.getMainLooper()).idle();
            FastScrollRecyclerView list = activity.findViewById(R.id.recyclerViewApp);
            list.scrollBy(0, 400);
            assertEquals(View.VISIBLE, list.fastScroller.s.getVisibility());
            // While scrolling, the bubble shows M, the initial of the labels in view.
            assertEquals("M", list.fastScroller.bubble.getText().toString());
            // Hiding is timed, so the clock is advanced two seconds with no scrolling before the
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(View.GONE, list.fastScroller.s.getVisibility());
        }
    }
}
