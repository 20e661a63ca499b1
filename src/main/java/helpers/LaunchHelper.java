/*
 * Starts an activity class. A context that is not an Activity, such as the application, gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires there.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a screen of this app from any context.
 */
public final class LaunchHelper {
    private LaunchHelper() {
    }

    public static void start(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
