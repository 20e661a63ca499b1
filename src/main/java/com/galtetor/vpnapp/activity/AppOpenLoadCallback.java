/*
 * Serves as an app open ad load callback that neither stores an ad nor reacts to a failure.
 */
package com.galtetor.vpnapp.activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Both results are ignored.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAdLoaded(AppOpenAd ad) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

}
