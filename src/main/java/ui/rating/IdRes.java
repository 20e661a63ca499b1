/*
 * Re-exports the app's R.id values as constants of one class, so the rating code refers to ids
 * through IdRes.
 */
package ui.rating;

import com.galtetor.vpnapp.R;

/**
 * The view ids of the rating and feedback layouts.
 */
public final class IdRes {
    public static final int bt_maybeLater = R.id.bt_maybeLater;
    public static final int bt_ratingSend = R.id.bt_ratingSend;
    public static final int bt_ratingBar = R.id.bt_ratingBar;
    public static final int text_input = R.id.text_input;
    public static final int bt_feedbackSend = R.id.bt_feedbackSend;
    public static final int bt_feedbackDismiss = R.id.bt_feedbackDismiss;

    private IdRes() {
    }
}
