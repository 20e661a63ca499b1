/*
 * Receives the result of an activity launched for a permission: on RESULT_OK it calls the
 * activity's onPermissionGranted, otherwise it shows a short permission-denied toast.
 */
package app.ui.actions;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.MainActivity;

public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Any code other than RESULT_OK, including cancel, takes the else branch.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            try {
                activity.onPermissionGranted();
            } catch (Exception e) {
                // A failure inside onPermissionGranted is logged with its stack trace under this
                // class's tag rather than escaping the result dispatch.
                Log.e("PermissionResultCallback", Log.getStackTraceString(e));
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.strPermissionDeniedMsg), Toast.LENGTH_SHORT).show();
        }
    }
}
