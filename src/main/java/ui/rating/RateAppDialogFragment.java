package ui.rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import activity.HostActivity;
import dialog.DialogBuilderWrapper;

/**
 * Five stars opens the store page, a lower nonzero rating opens FeedbackFragment with that rating,
 * and the dialog then closes.
 */
public final class RateAppDialogFragment extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    public View contentView;
    public String feedbackTitle;

    public RateAppDialogFragment(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.lib_material_fragment_rating, container);

        ((Button) view.findViewById(IdRes.bt_maybeLater)).setOnClickListener(new RatingDismissListener(this));
        ((Button) view.findViewById(IdRes.bt_ratingSend)).setOnClickListener(new RatingSubmitListener(this));
        ((RatingBar) view.findViewById(IdRes.bt_ratingBar)).setOnRatingBarChangeListener(this);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilderWrapper builder = new DialogBuilderWrapper(this.b0());

        // Inflated here and kept in contentView, which C() returns.
        contentView = onCreateView(LayoutInflater.from(b0()), null, savedInstanceState);
        // Not cancelable, so only its buttons or a rating close it.
        builder.params.cancelable = false;

        builder.setView(contentView);

        return builder.create();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float progress, boolean isChanged) {
        if (progress >= 5) {
            String packageName = this.b0().getPackageName();

            try {
                // Try the store app's market URI first; if no activity handles it, open the web
                // page.
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }

            this.dismissInternal(false, false);
        } else if (progress > 0.0F) {
            FragmentActivity fragmentActivity = this.l();
            String title = this.feedbackTitle;
            // The host must be a HostActivity, or this cast throws ClassCastException.
            FragmentManager manager = ((HostActivity) fragmentActivity).getSupportFragmentManager();

            FeedbackFragment feedbackFragment = new FeedbackFragment(title);
            feedbackFragment.rating = progress;
            feedbackFragment.q0(manager, "fragment_rate");

            this.dismissInternal(false, false);
        }
    }

    @Override
    public View C() {
        return this.contentView;
    }
}
