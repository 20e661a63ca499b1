package ui.rating;

import com.galtetor.vpnapp.R;

/**
 * The strings the rating dialogs use.
 */
public final class StringRes {
    public static final int app_name = R.string.app_name;

    private StringRes() {
    }
}
