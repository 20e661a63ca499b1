/*
 * Asks for confirmation before usage data is cleared: a non-cancelable MaterialDialog offers a yes
 * button wired to UsageResetCallback and a no button that only dismisses the dialog.
 */
package app.ui.actions;

import android.view.View;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.UsageActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import java.util.Objects;

public final class UsageDeleteClick implements View.OnClickListener {

    public final UsageActivity activity;

    public UsageDeleteClick(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String title = activity.getString(R.string.strDeleteTitle);
        String message = activity.getString(R.string.strDeleteMsg);
        String yes = activity.getString(R.string.lblYes);
        // A new callback is made on every click and bound to this activity, which it recreates
        // after clearing the data.
        UsageResetCallback resetCallback = new UsageResetCallback(activity);
        String no = activity.getString(R.string.lblNo);
        AbstractDialog.OnClickListener dismissListener = (dialogInterface, which) -> dialogInterface.dismiss();
        // With setCancelable(false), the two buttons are the way to close the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(yes, R.drawable.ic_delete_usage, resetCallback)
                .setNegativeButton(no, R.drawable.ic_close, dismissListener).build();
        // Fails at once with this message if build() returned null, before show is reached.
        Objects.requireNonNull(dialog,
                "Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
        dialog.show();
    }

}
