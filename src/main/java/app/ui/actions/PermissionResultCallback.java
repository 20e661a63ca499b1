package app.ui.actions;

import android.util.Log;
import android.widget.Toast;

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
                Log.e("PermissionResultCallback", Log.getStackTraceString(e));
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.strPermissionDeniedMsg), Toast.LENGTH_SHORT).show();
        }
    }
}
