/*
 * Receives the completion callback from Mobile Ads initialization and ignores the status it is
 * given; the one shared INSTANCE can be passed wherever such a listener is needed.
 */
package app.ui.actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once initialization completes.
    }

}
