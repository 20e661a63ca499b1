/*
 * Holds one server entry as Gson fills it from servers.json. Two fields are not read from the
 * file: ServersFragment.loadServers sets index and flagIcon after parsing.
 */
package com.galtetor.vpnapp.models;

/**
 * A VPN server from assets/servers.json. index is its place in that file; flag names a drawable.
 */
public class Server {
    /**
     * -1 marks a server whose place in the file has not been set yet.
     */
    private int index = -1;
    private String country;
    private String flag;
    private String host;
    private int port;
    private String protocol;
    /**
     * Drawable id resolved from flag by getIdentifier; 0 when no drawable has that name.
     */
    private int flagIcon;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCountry() {
        return country;
    }

    public String getFlag() {
        return flag;
    }

    public int getFlagIcon() {
        return flagIcon;
    }

    public void setFlagIcon(int flagIcon) {
        this.flagIcon = flagIcon;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }
}
