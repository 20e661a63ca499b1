/*
 * Records two sessions for today and checks that UsageActivity shows them as one summed line. It
 * then walks the delete dialog: the negative button keeps the record and the positive one clears
 * it. A fresh activity shows the empty-state text and finishes on its back icon. Usage is kept in
 * UsagePreferences.instance, so the second activity sees what the first one deleted.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.galtetor.vpnapp.activity.UsageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import prefs.UsagePreferences;

@RunWith(RobolectricTestRunner.class)
public class UsageTest extends AppTestBase {

    /**
     * Clicks the delete icon and idles so the dialog is shown. It returns the latest dialog
     * Robolectric recorded, after checking that it is showing.
     */
    static Dialog askDelete(UsageActivity activity) {
        activity.findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void listsRecordedUsageAndDeleteAsksFirst() {
        long now = System.currentTimeMillis();
        UsagePreferences.instance.addUsage(now, 60_000);
        UsagePreferences.instance.addUsage(now, 30_000);
        // Formats the day of now in the default time zone, to match the date the line starts with.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now));
        try (ActivityController<UsageActivity> controller = Robolectric.buildActivity(UsageActivity.class).setup()) {
            UsageActivity activity = controller.get();
            // Both sessions fall on the same day and are summed: 60000 + 30000 ms is 90 s, printed
            // as 00:01:30 after two spaces.
            assertEquals(today + "  00:01:30", activity.usageText.getText().toString());

            Dialog dialog = askDelete(activity);
            // These button ids come from the MaterialDialog library's own R class, not the app's.
            dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_negative).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // Cancelling leaves a single entry, which also shows that the two additions for the
            // same time were stored as one.
            assertEquals(1, UsagePreferences.instance.getUsage().size());

            dialog = askDelete(activity);
            dialog.findViewById(dev.shreyaspatil.MaterialDialog.R.id.button_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertTrue(UsagePreferences.instance.getUsage().isEmpty());
        }
        try (ActivityController<UsageActivity> controller = Robolectric.buildActivity(UsageActivity.class).setup()) {
            assertEquals("No usage recorded yet", controller.get().usageText.getText().toString());
            // The back icon finishes the activity within the click.
            controller.get().findViewById(R.id.imgBack).performClick();
            assertTrue(controller.get().isFinishing());
        }
    }
}
