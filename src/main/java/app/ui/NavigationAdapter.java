/*
 * Lists the navigation drawer entries, each with an icon and a title, and gives each row a
 * NavigationClickListener. The click listener reads items, context, fragmentManager and listener
 * from this adapter to pick the screen or dialog to open and to close the drawer. The adapter
 * holds these four values only for that listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.Navigation;

import java.util.ArrayList;

public final class NavigationAdapter extends RecyclerView.Adapter {

    public final ArrayList<Navigation> items;
    public final Context context;
    public final NavigationListener listener;
    public final FragmentManager fragmentManager;

    public static final class NavigationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final ConstraintLayout rowLayout;

        public NavigationViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgIcon);
            title = view.findViewById(R.id.txtTitle);
            rowLayout = view.findViewById(R.id.layout);
        }
    }

    /**
     * Declares no methods; NavigationClickListener casts the listener to MainActivity to reach its
     * drawer, so any other implementation fails on click.
     */
    public interface NavigationListener {}

    public NavigationAdapter(Context context, FragmentManager manager, ArrayList<Navigation> items, NavigationListener listener) {
        this.items = items;
        this.context = context;
        this.fragmentManager = manager;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_navigation, parent, false);
        return new NavigationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavigationViewHolder viewHolder = (NavigationViewHolder) holder;
        // Reads the item through the holder's adapter position rather than the position argument,
        // which is the same value during a normal bind.
        viewHolder.icon.setImageResource(items.get(viewHolder.getAdapterPosition()).getIcon());
        viewHolder.title.setText(items.get(viewHolder.getAdapterPosition()).getTitle());

        // The click listener keeps the holder, not an index, so on click it reads the row's
        // current adapter position.
        viewHolder.rowLayout.setOnClickListener(new NavigationClickListener(this, viewHolder));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
