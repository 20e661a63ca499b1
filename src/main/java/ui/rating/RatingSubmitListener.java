/*
 * Send-button handler that only shows a short toast asking for five stars; the dialog stays open,
 * as the rating bar drives what happens next.
 */
package ui.rating;

import android.view.View;
import android.widget.Toast;

public final class RatingSubmitListener implements View.OnClickListener {
    public final RateAppDialogFragment fragment;

    public RatingSubmitListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(this.fragment.getActivity(), "Please select 5 star rating!", Toast.LENGTH_SHORT).show();
    }
}
