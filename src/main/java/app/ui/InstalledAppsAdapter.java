/*
 * Shows installed apps in a RecyclerView, with an on/off switch per row, and feeds the fast-scroll
 * bubble with a letter for each row. Each bind sets the switch from the model's selected flag,
 * then attaches a ToggleTouchListener and an AppCheckedChangeListener. The touch listener raises
 * userTouched, and the checked-change listener saves a change only while that flag is set, then
 * clears it. The row data can be swapped whole through setFilter, for example with a search
 * result.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.AppListModel;
import com.l4digital.fastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;


public final class InstalledAppsAdapter extends RecyclerView.Adapter implements FastScroller.SectionIndexer {

    public List<AppListModel> apps;
    public final Context context;
    public final AppListHost host;
    /**
     * Set by ToggleTouchListener on any touch of a switch, and cleared by AppCheckedChangeListener
     * when it handles a change; it is shared by every row, not kept per row.
     */
    public boolean userTouched;

    public interface AppListHost {}

    /** Shows the given list from now on. */
    public void setFilter(List<AppListModel> list) {
        apps = list;
        notifyDataSetChanged();
    }

    @Override
    public final CharSequence getSectionText(int position) {
        try {
            // The bubble shows the first letter of the app name in upper case, so "maps" gives
            // "M".
            return String.valueOf(apps.get(position).getAppName().substring(0, 1).toUpperCase());
        } catch (Exception ignore) {
            // An empty name, a null name or a bad position throws here, and the bubble then shows
            // the position number instead, for example "7".
            return String.valueOf(position);
        }
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView appIcon;
        public final TextView appName;
        public final TextView appPackage;
        public final SwitchCompat toggle;
        public final CardView card;

        public AppViewHolder(View view) {
            super(view);
            appName = view.findViewById(R.id.txtapp_name);
            appPackage = view.findViewById(R.id.txtapp_package);
            appIcon = view.findViewById(R.id.app_icon);
            toggle = view.findViewById(R.id.switchOnOff);
            card = view.findViewById(R.id.cardView);
        }
    }

    public InstalledAppsAdapter(Context context, ArrayList<AppListModel> apps, AppListHost host) {
        this.userTouched = false;
        this.apps = apps;
        this.context = context;
        this.host = host;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_installed_apps, parent, false);
        return new AppViewHolder(row);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a null or empty list the row is left as inflated and nothing is bound.
        if (apps != null && !apps.isEmpty()) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            final AppListModel app = apps.get(position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.appName.setText(Html.fromHtml(app.getAppName(), Html.FROM_HTML_MODE_LEGACY));
                viewHolder.appPackage.setText(Html.fromHtml(app.getAppPackageName(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.appName.setText(Html.fromHtml(app.getAppName()));
                viewHolder.appPackage.setText(Html.fromHtml(app.getAppPackageName()));
            }

            // Runs before this bind's listeners are attached, so a recycled row's previous
            // AppCheckedChangeListener can receive this change; it writes nothing unless
            // userTouched is set.
            viewHolder.toggle.setChecked(app.isSelected());

            // The icon view's scale type picks Glide's transformation.
            Glide.with(context).load(app.getAppIcon()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(viewHolder.appIcon);

            // A fresh listener pair is made on every bind, so the checked-change listener always
            // holds the app now shown in this row.
            viewHolder.toggle.setOnTouchListener(new ToggleTouchListener(this));
            viewHolder.toggle.setOnCheckedChangeListener(new AppCheckedChangeListener(this, app));

            // The slide-and-scale animation is loaded and set again on each bind, so the card
            // animates every time a row is bound, recycled rows included.
            Animation slideAnimation = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim.anim_slide_scale);
            viewHolder.card.setAnimation(slideAnimation);
        }
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }
}
