package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import com.applovin.exoplayer2.m0_2;
import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.UsageActivity;

import java.util.Objects;

public final class UsageDeleteClick implements View.OnClickListener {

    public final UsageActivity activity;

    public UsageDeleteClick(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        UsageActivity activity = this.activity;
        // Strings are resolved on each click, so they follow the current configuration.
        String title = activity.getString(R.string.strDeleteTitle);
        h9.c_2 dialogTitle = new h9.c_2(title);
        String message = activity.getString(R.string.strDeleteMsg);
        h9.b_2.a_2 dialogMessage = new h9.b_2.a_2(message);
        String yes = activity.getString(R.string.lblYes);
        // Yes runs UsageResetCallback, which clears all stored usage and recreates the activity.
        UsageResetCallback resetCallback = new UsageResetCallback(activity);
        h9.a_2 yesButton = new h9.a_2(yes, R.drawable.ic_delete_usage, resetCallback);
        String no = activity.getString(R.string.lblNo);
        m0_2 dismissListener = m0_2.d;
        h9.a_2 noButton = new h9.a_2(no, R.drawable.ic_close, dismissListener);
        Dialog dialog = new f9.f_2(activity, dialogTitle, dialogMessage, false, yesButton, noButton).a;
        // Throws NullPointerException with this message if the builder produced no Dialog.
        Objects.requireNonNull(dialog,
                "Called method on null Dialog. Create dialog using `Builder` before calling on Dialog");
        dialog.show();
    }

}
