/*
 * Handles clicks in the feedback dialog. Send with non-empty text builds a mailto intent from the
 * rating, the text and the fragment's footer, starts a mail app if one resolves, then dismisses.
 * Send with empty text shows an error and keeps the dialog open; any other view just dismisses.
 */
package ui.rating;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class FeedbackSendListener implements View.OnClickListener {
    public final Editable text;
    public final View rootView;
    public final FeedbackFragment fragment;

    public FeedbackSendListener(FeedbackFragment fragment, Editable text, View rootView) {
        this.fragment = fragment;
        this.text = text;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View view) {
        String stars;
        String feedback;
        if (view.getId() == IdRes.bt_feedbackSend && (text != null ? text.length() : 0) > 0) {
            if (fragment.rating > 0) {
                // A rating of 0 or less adds no stars line; a rating of 4.0 gives "Stars: 4.0"
                // followed by a blank line.
                stars = "Stars: " + fragment.rating + "\n\n";
            } else {
                stars = "";
            }

            feedback = "Feedback: " + text + "\n\n" + fragment.footer;
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
            mailIntent.setData(Uri.parse("mailto:"));
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.email});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(StringRes.app_name) + " App Rating...!");
            mailIntent.putExtra(Intent.EXTRA_TEXT, stars + feedback);
            // If no activity handles the intent nothing is started, but the dialog is still
            // dismissed below.
            if (fragment.requireContext().getPackageManager().resolveActivity(mailIntent, 0) != null) {
                fragment.startActivity(mailIntent);
            }
        } else if (view.getId() == IdRes.bt_feedbackSend) {
            ((TextInputLayout) rootView.findViewById(IdRes.text_input)).setError("Please enter at least 10 characters.");
            return;
        }

        fragment.dismiss();
    }
}
