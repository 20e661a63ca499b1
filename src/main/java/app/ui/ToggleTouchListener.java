/*
 * Marks the shared adapter flag on any touch of a switch, so the next checked change counts as the
 * user's.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ToggleTouchListener implements View.OnTouchListener {
    public final InstalledAppsAdapter adapter;

    public ToggleTouchListener(InstalledAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.adapter.userTouched = true;
        // Returns false so the switch still gets the touch and toggles as normal.
        return false;
    }
}
