/*
 * Loads the installed apps for InstalledAppActivity as a BackgroundTask. showProgressDialog puts
 * up a non-cancelable progress dialog on a transparent background, call fills activity.allApps,
 * and onPostExecute dismisses the dialog and refreshes the list. The dialog is kept on the
 * activity, so one instance is reused across loads, and it is created and shown while the activity
 * is locked.
 */
package app.ui.actions;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InstalledAppActivity;

import tasks.BackgroundTask;

public final class ServerLoadTask extends BackgroundTask {

    public final InstalledAppActivity activity;

    public final void showProgressDialog() {
        // Locking on the activity keeps two callers from both creating a dialog.
        synchronized (activity) {
            if (activity.progressDialog == null) {
                try {
                    (activity.progressDialog = new ProgressDialog(activity)).setCancelable(false);
                } catch (Exception e) {
                }
            }

            ProgressDialog dialog = activity.progressDialog;
            // The dialog is null if construction failed, and the isShowing check keeps show from
            // being called twice.
            if (dialog != null && !dialog.isShowing()) {
                try {
                    // A transparent window background.
                    activity.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    activity.progressDialog.show();
                    // The dialog_progress layout is set after show.
                    activity.progressDialog.setContentView(R.layout.dialog_progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Object call() {
        try {
            // On failure allApps keeps its old value and the error is only logged, so call still
            // returns normally.
            activity.allApps = InstalledAppActivity.loadInstalledApps(activity);
        } catch (Exception e) {
            Log.e("ServerLoadTask", Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Back on the main thread: the dialog goes and the loaded apps are shown.
     */
    @Override
    public final void onPostExecute(Object result) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The count that onCreate's radio button started on the empty list ends, so this one runs.
        activity.countTextView.countAnimator.end();
        activity.updateList();
    }

    public ServerLoadTask(InstalledAppActivity activity) {
        this.activity = activity;
    }

}
