/*
 * Builds the server-list screen. onCreateView reads every server from the bundled servers.json
 * through loadServers, puts a null row at position 0 ahead of them, and hands the list with this
 * fragment to ServerAdapter. loadServers parses the JSON array with Gson and then stamps each
 * server with its place in the file and the drawable id that its flag name resolves to.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.models.Server;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.ui.ServerAdapter;
import utils.ActivityUtils;

/**
 * The server list: a banner row (null entry) first, then every server of assets/servers.json.
 */
public class ServersFragment extends Fragment {
    /** Leaves the server screen with its slide once a server is chosen. */
    public final ActivityUtils.OpenListener listener = activity ->
            activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servers, container, false);
        ArrayList<Server> rows = new ArrayList<>();
        // The null at position 0 takes the first row, so server i from the file sits at adapter
        // position i + 1.
        rows.add(null);
        rows.addAll(loadServers(requireContext()));
        RecyclerView list = view.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ServerAdapter(requireContext(), rows, this));
        return view;
    }

    /** The shipped servers, each with its index in the file and its flag drawable. */
    public static ArrayList<Server> loadServers(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("servers.json"), StandardCharsets.UTF_8)) {
            ArrayList<Server> servers = new ArrayList<>(Arrays.asList(new Gson().fromJson(reader, Server[].class)));
            // Indexes follow file order: the third entry gets index 2, whatever its adapter
            // position.
            for (int i = 0; i < servers.size(); i++) {
                Server server = servers.get(i);
                server.setIndex(i);
                // getIdentifier returns 0 when no drawable has that name, which leaves flagIcon at
                // 0.
                server.setFlagIcon(context.getResources().getIdentifier(server.getFlag(), "drawable", context.getPackageName()));
            }
            return servers;
        } catch (IOException e) {
            // A missing or unreadable asset ends in an unchecked exception rather than an empty
            // list.
            throw new IllegalStateException("servers.json is shipped with the app", e);
        }
    }
}
