package utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen from an activity, or with no screen given closes the activity and goes back to
 * the one below it. The listener, if any, hears about it afterwards.
 */
public final class ActivityUtils {
    public interface OpenListener {
        void onOpened(Activity activity);
    }

    private ActivityUtils() {
    }

    /** A requestCode of 0 or more starts the screen for a result. */
    public static void openActivity(Activity activity, Class<?> screen, int requestCode, OpenListener listener) {
        if (screen == null) {
            activity.finish();
        } else if (requestCode >= 0) {
            activity.startActivityForResult(new Intent(activity, screen), requestCode);
        } else {
            activity.startActivity(new Intent(activity, screen));
        }
        if (listener != null) {
            listener.onOpened(activity);
        }
    }
}
