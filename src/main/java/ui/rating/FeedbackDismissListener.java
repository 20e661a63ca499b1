/*
 * Click handler that closes the feedback dialog by dismissing the FeedbackFragment it was built
 * with.
 */
package ui.rating;

import android.view.View;

public final class FeedbackDismissListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public FeedbackDismissListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
