package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (not served by a public registry): carries nothing,
 * since the stand-in never has an ad.
 */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
