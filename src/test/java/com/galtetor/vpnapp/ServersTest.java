/*
 * Checks the server picker and what it changes on the main screen. The list holds an ad row
 * followed by five servers. Picking a row saves that server and closes the picker, a reopened
 * picker marks the saved row, and MainActivity both shows the server's name and connects to its
 * host. The choice travels between activities through PrefsManager.instance, so the three steps
 * must run in this order within one test.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.activity.SelectServersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.ServerAdapter;
import de.blinkt.openvpn.core.f_2;
import prefs.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ServersTest extends AppTestBase {

    /**
     * Idles so the adapter is filled, then measures and lays out the list at a fixed 1080x2400 px.
     * This gives every row a bound view holder for findViewHolderForAdapterPosition.
     */
    static RecyclerView list(SelectServersActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list;
    }

    @Test
    public void pickedServerIsSavedHighlightedAndUsedByTheMainScreen() {
        try (ActivityController<SelectServersActivity> controller = Robolectric.buildActivity(SelectServersActivity.class).setup()) {
            RecyclerView list = list(controller.get());
            ServerAdapter adapter = (ServerAdapter) list.getAdapter();
            // There are six items in all. Row 0 is the ad slot of view type 1, and its entry in
            // servers is null; selectedPosition starts at 0 before any pick.
            assertEquals(6, adapter.getItemCount());
            assertEquals(1, adapter.getItemViewType(0));
            assertNull(adapter.servers.get(0));
            assertEquals(0, adapter.selectedPosition);
            ServerAdapter.AdViewHolder banner = (ServerAdapter.AdViewHolder) list.findViewHolderForAdapterPosition(0);
            // The banner row stays hidden because the stub AdView hides itself on creation and on
            // every load.
            assertEquals(View.GONE, banner.adView.getVisibility());
            // Adapter position 2 is the second server. With the ad at position 0, its saved index
            // is 1, as checked after the click.
            ServerAdapter.ServerViewHolder germany = (ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(2);
            assertEquals("Germany", germany.countryName.getText().toString());

            // The click saves the server and finishes the picker inside the click itself, so no
            // idle is needed before the checks.
            germany.row.performClick();
            assertEquals(1, PrefsManager.instance.getSavedServer().getIndex());
            assertTrue(controller.get().isFinishing());
        }
        try (ActivityController<SelectServersActivity> controller = Robolectric.buildActivity(SelectServersActivity.class).setup()) {
            RecyclerView list = list(controller.get());
            // The reopened picker restores the highlight from the saved index: index 1 plus the ad
            // row gives position 2, and only that row's selected icon is visible.
            assertEquals(2, ((ServerAdapter) list.getAdapter()).selectedPosition);
            for (int row = 1; row < 6; row++) {
                View selected = ((ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(row)).selectedIcon;
                assertEquals(row == 2 ? View.VISIBLE : View.GONE, selected.getVisibility());
            }
        }
        f_2 engine = createEngine();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            assertEquals("Germany", main.serverText.getText().toString());
            // Connecting starts an activity for a result. Answering it with RESULT_OK lets the
            // connection go ahead, and after deliverStarts the engine's last connect intent
            // carries the saved server's host.
            main.connectButton.performClick();
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
            deliverStarts(engine);
            assertEquals("de.vpn.galtetor.com", engine.lastConnect.getStringExtra(f_2.EXTRA_HOST));
        }
    }
}
