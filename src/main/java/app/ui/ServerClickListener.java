/*
 * Handles a tap on a server row: moves the selection to the tapped row, redraws the whole list,
 * saves the server bound at that position and calls ActivityUtils with the host fragment's
 * activity and listener.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.models.Server;

import fragments.ServersFragment;
import prefs.PrefsManager;
import utils.ActivityUtils;

public final class ServerClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ServerClickListener(ServerAdapter serverAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = serverAdapter;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Redraws every row so the old row loses its highlight and the new one gains it.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();

        // Reads the server at the position captured at bind time, not at the live adapter position
        // used just above.
        Server server = adapter.servers.get(position);
        ServersFragment fragment = adapter.host;
        PrefsManager.instance.saveServer(server);
        ActivityUtils.openActivity(fragment.getActivity(), null, 0, fragment.listener);
    }
}
