/*
 * Sets up the process at start: it registers for activity callbacks, starts the Mobile Ads SDK,
 * creates three preference singletons, applies the saved night mode, stamps a first-run time and
 * binds the VPN service relay. It also observes the process lifecycle, so each time the app comes
 * to the foreground onStart asks the nested AppOpenAdManager to show an ad over the activity that
 * onActivityStarted last recorded. The manager keeps one ad reference and counts an ad as stale
 * after four hours. It shows ads only over SplashActivity and starts a new load after each show,
 * failure or miss.
 */
package com.galtetor.vpnapp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ui.actions.AdsInitListener;

import c9.m_2;

import com.galtetor.vpnapp.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import de.blinkt.openvpn.core.f_2;
import de.blinkt.openvpn.core.i_2;

import prefs.PrefsManager;
import prefs.SettingsManager;
import prefs.UsagePreferences;

import java.util.Date;

/**
 * Application that records the last activity started while no ad is showing and shows the app open
 * ad from onStart(); the other lifecycle callbacks are left empty.
 */
public class UIApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    public static final int UNSET = 0;
    /**
     * Set near the end of onCreate and read by onActivityStarted, onStart and SplashCountdown.
     */
    public AppOpenAdManager appOpenManager;
    /**
     * Null until the first activity starts; onStart passes it unchecked to showAdIfAvailable.
     */
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, AdsInitListener.INSTANCE);

        // Each singleton is built from the application context, and only when no earlier code in
        // this process has set it.
        if (PrefsManager.instance == null) {
            PrefsManager.instance = new PrefsManager(getApplicationContext());
        }
        if (SettingsManager.instance == null) {
            SettingsManager.instance = new SettingsManager(getApplicationContext());
        }
        if (UsagePreferences.instance == null) {
            UsagePreferences.instance = new UsagePreferences(getApplicationContext());
        }

        try {
            // The flag defaults to false, so a missing key means day mode; both catches let
            // startup go on if reading or applying it fails.
            boolean isDarkModeOn = PrefsManager.instance.preferences.getBoolean("onOffDarkMode", false);
            try {
                if (isDarkModeOn) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        // The default is the literal "null", so both a missing key and a stored "null" in any case
        // get a fresh epoch-millisecond stamp; later launches find the stamp and skip this.
        if (PrefsManager.instance.preferences.getString("deviceCreated", "null").equalsIgnoreCase("null")) {
            String createdAt = String.valueOf(System.currentTimeMillis());
            SharedPreferences.Editor editor = PrefsManager.instance.preferences.edit();
            editor.putString("deviceCreated", createdAt);
            editor.apply();
        }

        // From here the process-level onStart below fires whenever the app returns to the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // No ad is loaded here; the first load starts when showAdIfAvailable finds no available
        // ad.
        appOpenManager = new AppOpenAdManager(getString(R.string.app_open_id));

        // Reading this field runs m_2's static initializer
        byte[] staticData = m_2.a;

        // Initializing message reception relay
        i_2 statusRelay = new i_2();
        Context context = getApplicationContext();
        Intent intent = new Intent(context, f_2.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        statusRelay.b = context.getCacheDir();
        context.bindService(intent, statusRelay.e, BIND_AUTO_CREATE);
        // The bind completes asynchronously on the main thread, which this method is running on,
        // so the relay's context is set before its connection can report back.
        statusRelay.c = context;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Nothing needs to follow the ad here, so the completion step is empty; the manager
        // decides whether the activity qualifies.
        appOpenManager.showAdIfAvailable(currentActivity, () -> { });
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only track the current activity while no ad is showing, so it is never the ad's own activity.
        if (!appOpenManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Invoked when the ad flow ends: after dismissal, after a failed show, or at once when no ad
     * is available.
     */
    public interface ShowAdCallback {
        void onComplete();
    }

    /**
     * Shared through the application so the splash countdown and the foreground handler use the
     * same loaded ad and the same isShowingAd flag.
     */
    public static final class AppOpenAdManager {

        public final String adUnitId;
        public AppOpenAd ad = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;
        /**
         * Epoch milliseconds at which the current ad arrived; it matters only while ad is
         * non-null.
         */
        public long loadTime = 0;

        public AppOpenAdManager(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void loadAd(Context context) {
            // This blocks a second load while one is in flight or while a fresh ad is already
            // held.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnitId, request, new AppOpenLoadCallback());

            // Only this callback stores the ad; both outcomes clear isLoading, so a later call can
            // retry.
            AppOpenAd.load(context, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd loadedAd) {
                    AppOpenAdManager.this.ad = loadedAd;
                    isLoading = false;
                    loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    isLoading = false;
                }
            });

        }

        /**
         * Example: with loadTime 1,000,000 the ad stays available while the time is below
         * 15,400,000 (1,000,000 plus four hours in milliseconds); a null ad is never available.
         */
        public boolean isAdAvailable() {
            // A loaded ad counts as available for four hours
            return ad != null && (new Date()).getTime() - loadTime < 14400000L;
        }

        public void showAdIfAvailable(final Activity activity, final ShowAdCallback callback) {
            // A show already in progress ends the call without the completion step.
            if (isShowingAd) {
                return;
            }

            // The simple class name is compared ignoring case; for any other activity the call
            // returns without the completion step or a load.
            if (!activity.getClass().getSimpleName().equalsIgnoreCase("SplashActivity")) {
                return;
            }

            // The caller proceeds at once, and the load for next time runs in the background.
            if (!isAdAvailable()) {
                callback.onComplete();
                loadAd(activity);
                return;
            }

            // The content callback is attached before show so that dismissal and failure events
            // are both caught.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad must be cleared before loadAd, because loadAd returns early while
                    // isAdAvailable still sees an ad.
                    ad = null;
                    isShowingAd = false;

                    callback.onComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    ad = null;
                    isShowingAd = false;

                    callback.onComplete();
                    loadAd(activity);
                }

            });

            // Set before show so onActivityStarted skips the ad's own activity and repeat calls
            // return early.
            isShowingAd = true;
            ad.show(activity);
        }

    }
}
