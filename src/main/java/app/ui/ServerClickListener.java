package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.i.o_2;
import com.galtetor.vpnapp.models.Server;

import data.PrefsManager;
import fragments.ServersFragment;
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
        ServerAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        int position = this.position;
        // Marks this row selected and redraws every row so the old highlight clears.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();

        o_2 host = adapter.host;
        Server server = adapter.servers.get(position);
        ServersFragment fragment = (ServersFragment) host.a;
        server.getCountry();
        // The chosen server is saved before the activity opens.
        PrefsManager.prefs.saveServer(server);
        ActivityUtils.openActivity(fragment.l(), null, 0, fragment.listener);
    }
}
