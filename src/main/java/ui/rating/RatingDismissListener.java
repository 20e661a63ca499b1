/*
 * Click handler for the later button that closes the rating dialog without recording anything.
 */
package ui.rating;

import android.view.View;

public final class RatingDismissListener implements View.OnClickListener {
    public final RateAppDialogFragment fragment;

    public RatingDismissListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
