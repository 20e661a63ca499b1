/*
 * Static wrapper that returns the given context's PackageManager.
 */
package wrappers;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package manager access.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }
}
