/*
 * Lists servers as rows with a flag and a country name, mixed with banner ad rows wherever the
 * list holds null. One row is marked selected, by adapter position, and that position is first
 * taken from the saved server. ServerClickListener changes selectedPosition, redraws the list,
 * saves the tapped server and hands control to ActivityUtils with the host fragment's listener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.Server;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fragments.ServersFragment;
import prefs.PrefsManager;

import java.util.ArrayList;

public final class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter position of the highlighted row; it defaults to 0 and ServerClickListener writes it
     * on each tap.
     */
    public int selectedPosition;
    public final ArrayList<Server> servers;
    public final Context context;

    public final ServersFragment host;

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public final AdView adView;

        public AdViewHolder(View view) {
            super(view);
            this.adView = itemView.findViewById(R.id.adViewID);
        }
    }

    public static final class ServerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView flagIcon;
        public final ImageView selectedIcon;
        public final TextView countryName;
        public final ConstraintLayout row;

        public ServerViewHolder(View view) {
            super(view);
            flagIcon = view.findViewById(R.id.imgCountry);
            selectedIcon = view.findViewById(R.id.imgSelected);
            countryName = view.findViewById(R.id.txtCountryName);
            row = view.findViewById(R.id.layout);
        }
    }

    public ServerAdapter(Context context, ArrayList<Server> list, ServersFragment host) {
        this.selectedPosition = 0;
        this.servers = list;
        this.context = context;
        this.host = host;
        Server savedServer = PrefsManager.instance.getSavedServer();
        if (savedServer != null && savedServer.getIndex() != -1) {
            // The saved server's index is moved up by one to get the row position, so index 0
            // highlights row 1 and index 4 highlights row 5; an index of -1 or no saved server
            // keeps row 0.
            this.selectedPosition = savedServer.getIndex() + 1;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a server row, and any other value, which getItemViewType gives as 1, gets
        // the banner ad layout.
        if (viewType == 0) {
            return new ServerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_servers, parent, false));
        }
        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_banner_ads, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder.getItemViewType() == 0) {
                // The server is read at the holder's adapter position, while the click listener
                // below is given the bind position; the two are the same during a normal bind.
                Server server = servers.get(holder.getAdapterPosition());

                ((ServerViewHolder) holder).flagIcon.setImageResource(server.getFlagIcon());
                ((ServerViewHolder) holder).countryName.setText(server.getCountry());

                ((ServerViewHolder) holder).row.setOnClickListener(new ServerClickListener(this, holder, position));

                // Only the row whose position equals selectedPosition gets the filled background
                // and the check icon; every other row is reset to the border and a hidden icon,
                // because views are recycled.
                if (selectedPosition == position) {
                    ((ServerViewHolder) holder).row.setBackground(context.getDrawable(R.drawable.rounded_background));
                    ((ServerViewHolder) holder).selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    ((ServerViewHolder) holder).row.setBackground(context.getDrawable(R.drawable.rounded_border));
                    ((ServerViewHolder) holder).selectedIcon.setVisibility(View.GONE);
                }
            } else if (holder.getItemViewType() == 1) {
                ((AdViewHolder) holder).adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            // Any failure in binding, such as a cast to the wrong holder type or an ad load error,
            // is logged, and the row stays as it was.
            Log.e("ServerAdapter", Log.getStackTraceString(e));
        }
    }

    @Override
    public final int getItemCount() {
        return servers.size();
    }

    // A null entry marks a banner ad row
    @Override
    public final int getItemViewType(int position) {
        // A null entry gives view type 1, an ad row; any server object gives 0.
        if (servers.get(position) == null) {
            return 1;
        }
        return 0;
    }
}
