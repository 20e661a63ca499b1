package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' load error: the code and message of a load that found no ad.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
