/*
 * Closes the usage screen with a slide transition; overridePendingTransition comes right after
 * finish so the exit uses these animations, and any exception is ignored.
 */
package app.ui.actions;

import android.view.View;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.UsageActivity;

public final class UsageFinishClick implements View.OnClickListener {

    public final UsageActivity activity;

    public UsageFinishClick(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.finish();
            activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
        } catch (Exception e) {}
    }

}
