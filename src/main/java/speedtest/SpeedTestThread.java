/*
 * Background thread that fetches two XML documents from the URLs held in SettingsManager and scans
 * them with a pull parser. The config's client tag supplies latitude and longitude, and each
 * server tag adds an entry under its id to both maps. The maps and coordinates are filled on this
 * thread; only the volatile finished flag tells other threads that they are complete, so readers
 * should check it first. Any I/O, XML or parse error stops the run with finished still false.
 */
package speedtest;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import prefs.SettingsManager;

/**
 * Loads the client's position and the speed-test servers. For each server id: serverUrls holds its
 * upload URL, serverDetails [latitude, longitude, name, country, sponsor, url, host:port].
 * finished is set once both are loaded.
 */
public class SpeedTestThread extends Thread {
    /**
     * Filled without locking; read it only after finished is true, since that volatile write
     * publishes the entries.
     */
    public final HashMap<Integer, String> serverUrls = new HashMap<>();
    public final HashMap<Integer, List<String>> serverDetails = new HashMap<>();
    public double latitude;
    public double longitude;
    public volatile boolean finished;

    @Override
    public void run() {
        try {
            XmlPullParser config = open(SettingsManager.instance.get(SettingsManager.SPEED_CONFIG_URL));
            while (config.next() != XmlPullParser.END_DOCUMENT) {
                // If several client tags appear, the last one wins. A missing lat or lon makes
                // parseDouble throw, which ends the run.
                if (config.getEventType() == XmlPullParser.START_TAG && "client".equals(config.getName())) {
                    latitude = Double.parseDouble(config.getAttributeValue(null, "lat"));
                    longitude = Double.parseDouble(config.getAttributeValue(null, "lon"));
                }
            }
            XmlPullParser servers = open(SettingsManager.instance.get(SettingsManager.SPEED_SERVERS_URL));
            while (servers.next() != XmlPullParser.END_DOCUMENT) {
                if (servers.getEventType() == XmlPullParser.START_TAG && "server".equals(servers.getName())) {
                    // A missing or non-numeric id throws NumberFormatException, which is caught
                    // below and ends the run with the maps partly filled.
                    int id = Integer.parseInt(servers.getAttributeValue(null, "id"));
                    String url = servers.getAttributeValue(null, "url");
                    // A repeated id replaces the earlier entry in both maps.
                    serverUrls.put(id, url);
                    // Position is the contract: latitude at 0 through host at 6. An absent
                    // attribute becomes a null entry.
                    serverDetails.put(id, Arrays.asList(servers.getAttributeValue(null, "lat"),
                            servers.getAttributeValue(null, "lon"), servers.getAttributeValue(null, "name"),
                            servers.getAttributeValue(null, "country"), servers.getAttributeValue(null, "sponsor"),
                            url, servers.getAttributeValue(null, "host")));
                }
            }
            // Set only after both documents have been parsed to the end.
            finished = true;
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            // finished stays false: the waiting test gives up after its countdown.
        }
    }

    static XmlPullParser open(String url) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        InputStream in = connection.getInputStream();
        XmlPullParser parser = Xml.newPullParser();
        // The whole body is read into memory first, so the stream can be closed before parsing
        // begins.
        parser.setInput(new java.io.ByteArrayInputStream(in.readAllBytes()), "UTF-8");
        in.close();
        return parser;
    }
}
