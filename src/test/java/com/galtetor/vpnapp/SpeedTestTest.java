/*
 * Exercises the speed test of InternetSpeedActivity: a full run, skipping of hosts already seen,
 * the time-out when the server list never loads, and the mapping from speed to gauge angle. The
 * run tests wait on background work by polling with waitFor. One of them also reads the main
 * looper's message queue by reflection, to see which UI updates were posted. The first two call
 * useStub() before building the activity; the time-out test deliberately does not.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtetor.vpnapp.activity.InternetSpeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.LinearLayout;

import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import app.ui.actions.ButtonResetRunnable;
import app.ui.actions.UploadSpeedLabelRunnable;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest extends AppTestBase {

    /**
     * Keeps only digits and dots before parsing, so a label such as "12.5 Mbps" reads as 12.5.
     * Text with no digits at all makes parseDouble throw NumberFormatException.
     */
    static double figure(CharSequence text) {
        return Double.parseDouble(text.toString().replaceAll("[^0-9.]", ""));
    }

    /** The kinds of the runnables waiting on the main thread. */
    static Set<Class<?>> queued() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Set<Class<?>> kinds = new HashSet<>();
        // MessageQueue synchronizes on itself while enqueuing. Holding the same lock keeps the
        // linked list from changing while it is walked from mMessages through each next field.
        synchronized (queue) {
            Message message = ReflectionHelpers.getField(queue, "mMessages");
            for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
                // Only messages posted as Runnables carry a callback; plain handler messages are
                // skipped.
                if (message.getCallback() != null) {
                    kinds.add(message.getCallback().getClass());
                }
            }
        }
        return kinds;
    }

    /**
     * Waits for the server-list thread to finish, then starts a run and checks the button is
     * disabled while it runs. It then waits up to 90 s for the button to be enabled again and
     * compares its final text.
     */
    static void runTest(InternetSpeedActivity activity, String endText) throws InterruptedException {
        waitFor(() -> activity.speedTestThread.finished, 30_000);
        activity.startButton.performClick();
        assertFalse(activity.startButton.isEnabled());
        waitFor(() -> activity.startButton.isEnabled(), 90_000);
        assertEquals(endText, activity.startButton.getText().toString());
    }

    @Test
    public void measuresPingDownloadAndUploadAgainstTheNearestHost() throws Exception {
        useStub();
        try (ActivityController<InternetSpeedActivity> controller = Robolectric.buildActivity(InternetSpeedActivity.class).setup()) {
            InternetSpeedActivity activity = controller.get();
            assertEquals("Start Test", activity.startButton.getText().toString());
            // position is static, so it is reset to -1 first. The closing check that it is at
            // least 0 then proves this run moved the gauge, not an earlier one.
            InternetSpeedActivity.position = -1;
            waitFor(() -> activity.speedTestThread.finished, 30_000);
            activity.startButton.performClick();
            assertFalse(activity.startButton.isEnabled());
            // the main thread is not run until the test ends, so everything it posted is queued
            long end = System.nanoTime() + 90_000_000_000L;
            // Polls every 20 ms, for up to 90 s, until the button-reset runnable is queued. By
            // then the upload label update must also be waiting.
            while (!queued().contains(ButtonResetRunnable.class) && System.nanoTime() < end) {
                Thread.sleep(20);
            }
            assertTrue(queued().contains(UploadSpeedLabelRunnable.class));
            // Once the reset is queued, the button is expected to be enabled within one more
            // second of waiting.
            waitFor(() -> activity.startButton.isEnabled(), 1000);
            assertEquals("Test Again", activity.startButton.getText().toString());
            // a loopback round trip can print as 0 ms on a fast machine
            assertTrue(activity.pingTextView.getText().toString().matches("[0-9.]+ ms"));
            assertTrue(figure(activity.downloadTextView.getText()) > 0);
            assertTrue(figure(activity.uploadTextView.getText()) > 0);
            // Each of the three charts must have at least one child view added during the run.
            for (int chart : new int[] {R.id.chartPing, R.id.chartDownload, R.id.chartUpload}) {
                assertTrue(((LinearLayout) activity.findViewById(chart)).getChildCount() > 0);
            }
            // the gauge follows the last upload sample; its angle depends on the machine's speed
            assertTrue(InternetSpeedActivity.position >= 0);
        }
    }

    @Test
    public void seenHostsAreSkippedAndNoHostLeftEndsTheRun() throws Exception {
        useStub();
        try (ActivityController<InternetSpeedActivity> controller = Robolectric.buildActivity(InternetSpeedActivity.class).setup()) {
            InternetSpeedActivity activity = controller.get();
            waitFor(() -> activity.speedTestThread.finished, 30_000);
            // Adding entry 5 of list 1 to seenHosts marks that host as seen, so the run moves on
            // to another host and names it on the button.
            activity.seenHosts.add(activity.speedTestThread.serverDetails.get(1).get(5));
            activity.startButton.performClick();
            // The host name shows on the button while the run is still going, so the test waits
            // for that text before waiting for the run to end.
            waitFor(() -> activity.startButton.getText().toString().startsWith("Host"), 30_000);
            assertEquals("Host: Far City", activity.startButton.getText().toString());
            waitFor(() -> activity.startButton.isEnabled(), 90_000);

            // With the hosts of lists 1 and 2 both seen, no candidate is left, and the run ends on
            // the "No test server" text.
            activity.seenHosts.add(activity.speedTestThread.serverDetails.get(2).get(5));
            runTest(activity, "No test server, try again");
        }
    }

    @Test
    public void serverListThatNeverLoadsTimesOut() throws Exception {
        // no stub: the list cannot load, and the test waits its 60 seconds
        try (ActivityController<InternetSpeedActivity> controller = Robolectric.buildActivity(InternetSpeedActivity.class).setup()) {
            InternetSpeedActivity activity = controller.get();
            activity.startButton.performClick();
            // The run re-enables the button with the time-out text, and speedTestThread stays null
            // because no list was ever loaded.
            waitFor(() -> activity.startButton.isEnabled(), 90_000);
            assertEquals("Timed out, try again", activity.startButton.getText().toString());
            assertEquals(null, activity.speedTestThread);
        }
    }

    @Test
    public void gaugeAngleFollowsTheSpeedSegments() {
        // speedToAngle needs no running activity, so an instance made with new is enough.
        InternetSpeedActivity activity = new InternetSpeedActivity();
        // The pairs pin the segment ends: 0.5 gives 15 and 1 gives 30, while 1.01 already gives
        // 36. After that, 5 gives 60, 20 gives 120, 40 gives 165 and 100 gives 240, and 150 is
        // held at the same 240.
        assertEquals(15, activity.speedToAngle(0.5));
        assertEquals(30, activity.speedToAngle(1));
        assertEquals(36, activity.speedToAngle(1.01));
        assertEquals(60, activity.speedToAngle(5));
        assertEquals(120, activity.speedToAngle(20));
        assertEquals(165, activity.speedToAngle(40));
        assertEquals(240, activity.speedToAngle(100));
        assertEquals(240, activity.speedToAngle(150));
    }
}
