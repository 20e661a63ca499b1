package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' app-open ad. There is never an ad: every load fails (reported
 * on the main thread, as a real load would be), so no instance is ever handed out.
 */
public abstract class AppOpenAd {
    /** Load callback: onAdLoaded with a loaded ad, onAdFailedToLoad when none could be loaded. */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad for " + adUnitId)));
    }

    /** Sets the callback for showing. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);
}
