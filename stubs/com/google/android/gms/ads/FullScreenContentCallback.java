package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' full-screen content callback: the ad failed to show, was
 * dismissed, or showed.
 */
public abstract class FullScreenContentCallback {
    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
