/*
 * Handles a tap on a drawer row by opening the screen or dialog that matches the row's title. The
 * title is compared, ignoring case, with one localized string after another, and the first match
 * wins. Screens open through LaunchHelper or ActivityUtils, and the rating and feedback dialogs
 * are shown on the adapter's FragmentManager. After that, in every case, the drawer is closed if
 * it is open and a slide transition is requested.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InternetSpeedActivity;
import com.galtetor.vpnapp.activity.LogsActivity;
import com.galtetor.vpnapp.activity.MainActivity;
import com.galtetor.vpnapp.activity.PrivacyPolicyActivity;
import com.galtetor.vpnapp.activity.SelectServersActivity;
import com.galtetor.vpnapp.activity.TermsOfServicesActivity;
import com.galtetor.vpnapp.activity.UsageActivity;

import helpers.LaunchHelper;
import ui.rating.FeedbackFragment;
import ui.rating.RateAppDialogFragment;
import utils.ActivityUtils;

public final class NavigationClickListener implements View.OnClickListener {
    public final NavigationAdapter adapter;
    public final NavigationAdapter.NavigationViewHolder holder;

    public NavigationClickListener(NavigationAdapter navigationAdapter, NavigationAdapter.NavigationViewHolder navigationViewHolder) {
        this.adapter = navigationAdapter;
        this.holder = navigationViewHolder;
    }

    @Override
    public final void onClick(View v) {
        // Matching is by displayed title text, so an item's title must equal one of these strings;
        // a title that matches none opens nothing but still closes the drawer below.
        if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strSelectServer))) {
            LaunchHelper.start(adapter.context, SelectServersActivity.class);
        } else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strUsageHistory))) {
            LaunchHelper.start(adapter.context, UsageActivity.class);
        } else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strTools))) {
            LaunchHelper.start(adapter.context, InternetSpeedActivity.class);
        }  else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strLogs))) {
            LaunchHelper.start(adapter.context, LogsActivity.class);
        } else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strPrivacyPolicy))) {
            // These two screens open through ActivityUtils, which needs the context to be an
            // Activity; -1 and null are passed through as given.
            ActivityUtils.openActivity((Activity) adapter.context, PrivacyPolicyActivity.class, -1, null);
        } else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strTermsOfService))) {
            ActivityUtils.openActivity((Activity) adapter.context, TermsOfServicesActivity.class, -1, null);
        } else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strRate))) {
            // Both dialogs get the feedback email string and use the tags "rating" and "feedback"
            // on the adapter's FragmentManager.
            new RateAppDialogFragment(adapter.context.getString(R.string.feedback_email)).show(adapter.fragmentManager, "rating");
        } else if (adapter.items.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase(adapter.context.getString(R.string.strFeedback))) {
            new FeedbackFragment(adapter.context.getString(R.string.feedback_email)).show(adapter.fragmentManager, "feedback");
        }

        // The listener is cast to MainActivity; any other listener type throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) adapter.listener;
        // Runs after the launch or dialog call, so the drawer closes while the new screen starts.
        DrawerLayout drawerLayout = mainActivity.drawerLayout;
        if (drawerLayout != null && drawerLayout.isOpen()) {
            drawerLayout.close();
        }

        // Sets the slide-in and slide-out animations for the activity change just started; a
        // failure here, for example a context that is not an Activity, is printed and ignored.
        try {
            ((Activity) adapter.context).overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
