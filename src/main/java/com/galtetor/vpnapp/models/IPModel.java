package com.galtetor.vpnapp.models;

/**
 * The IP look-up answer; query is the caller's public address.
 */
public class IPModel {
    private String query;

    public String getQuery() {
        return query;
    }
}
