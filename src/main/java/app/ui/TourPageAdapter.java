/*
 * Shows the intro tour in a RecyclerView, one page per Page object, with a Lottie animation, a
 * title and a message on each page. Each bind reads the page at that position from the given list
 * and sets all three views, so the page count is the list's size and entries are never changed
 * here.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.Page;

import java.util.List;

public final class TourPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final List<Page> pages;

    public static final class TourPageViewHolder extends RecyclerView.ViewHolder {
        public final LottieAnimationView animation;
        public final TextView messageView;
        public final TextView titleView;

        public TourPageViewHolder(View view) {
            super(view);
            animation = view.findViewById(R.id.animationView);
            messageView = view.findViewById(R.id.txtMessage);
            titleView = view.findViewById(R.id.txtTitle);
        }
    }

    public TourPageAdapter(Activity activity, List<Page> list) {
        this.activity = activity;
        this.pages = list;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the stored activity rather than the parent's context, with attachToRoot
        // false so RecyclerView can add the row itself.
        return new TourPageViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_item_tour_page_adapter, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TourPageViewHolder pageHolder = (TourPageViewHolder) holder;
        // The page's icon value is handed to Lottie as the animation source, so each Page must
        // name a Lottie animation and not a plain image.
        pageHolder.animation.setAnimation(pages.get(position).getIcon());
        pageHolder.titleView.setText(pages.get(position).getTitle());
        pageHolder.messageView.setText(pages.get(position).getMessage());
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }
}
