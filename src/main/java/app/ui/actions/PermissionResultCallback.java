package app.ui.actions;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.MainActivity;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. Any other code, including cancel, takes the else branch.
        if (activityResult.getResultCode() == -1) {
            try {
                activity.onPermissionGranted();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        } else {
            activity.getString(R.string.strPermissionDeniedMsg);
        }
    }
}
