/*
 * Shows a non-cancelable rating dialog and routes the user by the stars chosen. onCreateDialog
 * inflates the layout through onCreateView, wires the later and send buttons and the rating bar,
 * and keeps the view in contentView. Five stars opens the app's store listing, falling back to a
 * web page when no market handler exists; a lower positive rating opens FeedbackFragment with that
 * rating and the feedback email. Both paths dismiss this dialog.
 */
package ui.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class RateAppDialogFragment extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    public View contentView;
    public String feedbackEmail;

    public RateAppDialogFragment(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the null container that onCreateDialog passes, the inflated layout is returned
        // unattached.
        View view = inflater.inflate(LayoutRes.lib_material_fragment_rating, container);

        view.findViewById(IdRes.bt_maybeLater).setOnClickListener(new RatingDismissListener(this));
        view.findViewById(IdRes.bt_ratingSend).setOnClickListener(new RatingSubmitListener(this));
        ((RatingBar) view.findViewById(IdRes.bt_ratingBar)).setOnRatingBarChangeListener(this);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());

        // Inflated here and kept in contentView, which getView() returns.
        contentView = onCreateView(LayoutInflater.from(requireContext()), null, savedInstanceState);
        // Back presses and outside taps can't close the dialog; a button or a rating must do it.
        builder.setCancelable(false);

        builder.setView(contentView);

        return builder.create();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float progress, boolean isChanged) {
        // Five stars or more goes to the store; a rating of 0 falls through both branches and
        // leaves the dialog open.
        if (progress >= 5) {
            String packageName = this.requireContext().getPackageName();

            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }

            this.dismiss();
        } else if (progress > 0.0F) {
            // The host must be an AppCompatActivity, or this cast throws ClassCastException.
            FragmentManager manager = ((AppCompatActivity) this.getActivity()).getSupportFragmentManager();

            FeedbackFragment feedbackFragment = new FeedbackFragment(this.feedbackEmail);
            // The chosen rating travels on to the feedback email as its stars line.
            feedbackFragment.rating = progress;
            feedbackFragment.show(manager, "fragment_rate");

            this.dismiss();
        }
    }

    @Override
    public View getView() {
        return this.contentView;
    }
}
