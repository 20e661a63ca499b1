package y4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import w4.h_2;

/**
 * Stand-in for Google Mobile Ads' app-open ad. There is never an ad: every load fails (reported
 * on the main thread, as a real load would be), so no instance is ever handed out.
 */
public abstract class a_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Load callback: g(ad) with a loaded ad, f(error) when none could be loaded. */
    public abstract static class a_3 {
        public abstract void g(Object ad);

        public abstract void f(h_2 error);
    }

    public static void b(Context context, String adUnitId, AdRequest request, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.f(new h_2(ERROR_CODE_NO_FILL, "No ad for " + adUnitId)));
    }

    /** Sets the callback for showing. */
    public abstract void c(ba.g_2 callback);

    /** Shows the ad over the activity. */
    public abstract void d(Activity activity);
}
