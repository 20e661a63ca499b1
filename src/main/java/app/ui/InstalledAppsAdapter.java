package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.AppListModel;
import com.l4digital.fastscroll.FastScroller;

import j3.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import q3.q_2;

/**
 * Lists installed apps with one switch per row; each switch starts from the model's selection
 * flag, and user toggles are written to the host's app lists.
 */
public final class InstalledAppsAdapter extends RecyclerView.Adapter implements FastScroller.SectionIndexer {

    public List<AppListModel> apps;
    public final Context context;
    public final AppListHost host;
    /**
     * Set on touch by ToggleTouchListener and cleared by AppCheckedChangeListener; one flag is
     * shared by all rows and tells user toggles apart from setChecked calls.
     */
    public Boolean userTouched;

    public interface AppListHost {}

    @Override
    public final CharSequence getSectionText(int position) {
        try {
            return String.valueOf(apps.get(position).getAppName().substring(0, 1).toUpperCase());
        } catch (Exception ignore) {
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
        this.userTouched = Boolean.FALSE;
        this.apps = apps;
        this.context = context;
        this.host = host;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardView row = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_installed_apps, parent, false);
        return new AppViewHolder(row);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty list leaves the row unbound.
        if (apps != null && !apps.isEmpty()) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            final AppListModel app = apps.get(position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Names are parsed as HTML, so markup in them is rendered and entities decoded;
                // FROM_HTML_MODE_LEGACY exists only from API 24.
                viewHolder.appName.setText(Html.fromHtml(app.getAppName(), Html.FROM_HTML_MODE_LEGACY));
                viewHolder.appPackage.setText(Html.fromHtml(app.getAppPackageName(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                viewHolder.appName.setText(Html.fromHtml(app.getAppName()));
                viewHolder.appPackage.setText(Html.fromHtml(app.getAppPackageName()));
            }

            // Runs before the new listeners are attached, so a recycled row's previous listener
            // sees this change; userTouched is false then, so nothing is saved.
            viewHolder.toggle.setChecked(app.isSelected());

            RequestManager requestManager = Glide.with(context);
            Drawable appIcon = app.getAppIcon();
            RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.b, requestManager, Drawable.class, requestManager.c)
                    .load(appIcon).a(z3.f_2.p(l_2.a));
            ImageView iconView = viewHolder.appIcon;
            d4.j_2.a();
            // Throws with this message if the row layout has no icon view.
            Objects.requireNonNull(iconView, "Argument must not be null");
            // Pick a transformation that matches the icon view's scale type
            z3.a_2 requestOptions;
            if (!z3.a_2.e(requestBuilder.b, 2048) && requestBuilder.o && iconView.getScaleType() != null) {
                switch (iconView.getScaleType()) {
                    case CENTER_CROP:
                        requestOptions = requestBuilder.clone().f(q3.l_2.c, new q3.i_2());
                        break;
                    case CENTER_INSIDE:
                        requestOptions = requestBuilder.clone().f(q3.l_2.b, new q3.j_2());
                        requestOptions.z = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        requestOptions = requestBuilder.clone().f(q3.l_2.a, new q_2());
                        requestOptions.z = true;
                        break;
                    case FIT_XY:
                        requestOptions = requestBuilder.clone().f(q3.l_2.b, new q3.j_2());
                        requestOptions.z = true;
                        break;
                    default:
                        requestOptions = requestBuilder;
                        break;
                }
            } else {
                requestOptions = requestBuilder;
            }
            // Choose the view target from the class the request is transcoded to
            com.bumptech.glide.d_2 glideContext = requestBuilder.E;
            Class transcodeClass = requestBuilder.D;
            a4.e_2 target;
            // A Bitmap transcode class gets one target type and any Drawable subtype the other;
            // every other class throws IllegalArgumentException.
            if (Bitmap.class.equals(transcodeClass)) {
                target = new a4.b_2(iconView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new a4.d_2(iconView);
            }
            requestBuilder.u(target, requestOptions);

            // New listeners on every bind tie the switch to this row's current app and replace
            // those from the previous bind.
            viewHolder.toggle.setOnTouchListener(new ToggleTouchListener(this));
            viewHolder.toggle.setOnCheckedChangeListener(new AppCheckedChangeListener(this, app));

            Animation slideAnimation = AnimationUtils.loadAnimation(viewHolder.itemView.getContext(), R.anim.anim_slide_scale);
            // The animation is attached on every bind, including rebinds of recycled rows.
            viewHolder.card.setAnimation(slideAnimation);
        }
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }
}
