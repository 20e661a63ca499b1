/*
 * Drives the rating and feedback dialogs inside a Robolectric-built MainActivity and checks where
 * each choice leads. Three stars hand over to the feedback dialog, which rejects empty text and
 * then starts a mail compose intent. Five stars start a store intent, and the maybe-later and
 * dismiss buttons only close their dialog. The main looper is idled after each show and after each
 * click that adds or removes a dialog, because fragment transactions are posted to it rather than
 * run at once.
 */
package com.galtetor.vpnapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentManager;

import com.galtetor.vpnapp.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ui.rating.FeedbackFragment;
import ui.rating.RateAppDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class RatingTest extends AppTestBase {

    /**
     * Shows a new rating dialog under the tag "rating", which the tests look up later. Idling runs
     * the show transaction, so getDialog() is not null by the time the caller uses it.
     */
    static RateAppDialogFragment rate(MainActivity main) {
        RateAppDialogFragment rating = new RateAppDialogFragment(main.getString(R.string.feedback_email));
        rating.show(main.getSupportFragmentManager(), "rating");
        shadowOf(Looper.getMainLooper()).idle();
        return rating;
    }

    @Test
    public void fewStarsLeadToFeedbackWhichMailsOnlyWithText() {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "Compose";
        // Registers a fake activity for ACTION_SENDTO with a mailto: URI, so the package manager
        // can resolve a mail client when feedback is sent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            FragmentManager fragments = main.getSupportFragmentManager();
            RateAppDialogFragment rating = rate(main);
            ((RatingBar) rating.getDialog().findViewById(R.id.bt_ratingBar)).setRating(3);
            // setRating fires the bar's listener at once. Idling lets the queued removal of
            // "rating" and the show of "fragment_rate" run before the lookups below.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(fragments.findFragmentByTag("rating"));
            FeedbackFragment feedback = (FeedbackFragment) fragments.findFragmentByTag("fragment_rate");
            assertEquals(3f, feedback.rating, 0f);

            // With the field still empty, the send click sets the ten-character error and keeps
            // the dialog open. The check runs inside the click, so no idle is needed here.
            feedback.getDialog().findViewById(R.id.bt_feedbackSend).performClick();
            TextInputLayout input = feedback.getDialog().findViewById(R.id.text_input);
            assertEquals("Please enter at least 10 characters.", input.getError().toString());
            assertTrue(feedback.getDialog().isShowing());

            input.getEditText().getText().append("Connects fast, needs more servers"); // typed: edits in place
            // The typed text is 33 characters, over the minimum, so this click goes on to start
            // the mail intent.
            feedback.getDialog().findViewById(R.id.bt_feedbackSend).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sent.getAction());
            assertEquals("feedback@galtetor.com", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals("Galtetor VPN App Rating...!", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            // Only the start of the body is fixed: the star count as a float, the typed feedback
            // and the package name.
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                    "Stars: 3.0\n\nFeedback: Connects fast, needs more servers\n\nApp: com.galtetor.vpnapp"));
            assertNull(fragments.findFragmentByTag("fragment_rate"));
        }
    }

    @Test
    public void fiveStarsOpenTheStoreAndTheOtherButtonsClose() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            RateAppDialogFragment rating = rate(main);
            rating.getDialog().findViewById(R.id.bt_ratingSend).performClick();
            assertEquals("Please select 5 star rating!", ShadowToast.getTextOfLatestToast());
            ((RatingBar) rating.getDialog().findViewById(R.id.bt_ratingBar)).setRating(5);
            // No send press is needed here: the rating change alone starts the market: intent and
            // closes the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=com.galtetor.vpnapp", shadowOf(main).getNextStartedActivity().getDataString());
            assertNull(main.getSupportFragmentManager().findFragmentByTag("rating"));

            rate(main).getDialog().findViewById(R.id.bt_maybeLater).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("rating"));

            // The store intent was already taken off the queue, so the final null shows that
            // neither maybe-later nor dismiss started an activity.
            FeedbackFragment feedback = new FeedbackFragment("feedback@galtetor.com");
            feedback.show(main.getSupportFragmentManager(), "feedback");
            shadowOf(Looper.getMainLooper()).idle();
            feedback.getDialog().findViewById(R.id.bt_feedbackDismiss).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("feedback"));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
