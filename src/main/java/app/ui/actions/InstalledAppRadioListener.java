/*
 * Saves the checked radio button as an app filter code in PrefsManager (1 for chkAll, 2 for
 * chkSelectedNot, 3 for chkOnlySelected) and then refreshes the activity's list.
 */
package app.ui.actions;

import android.widget.RadioGroup;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InstalledAppActivity;

import prefs.PrefsManager;

public final class InstalledAppRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final InstalledAppActivity activity;

    public InstalledAppRadioListener(InstalledAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getCheckedRadioButtonId() == R.id.chkAll) {
            PrefsManager.instance.setAppFilter(1);
        } else if (group.getCheckedRadioButtonId() == R.id.chkSelectedNot) {
            PrefsManager.instance.setAppFilter(2);
        } else if (group.getCheckedRadioButtonId() == R.id.chkOnlySelected) {
            PrefsManager.instance.setAppFilter(3);
        }
        // If the checked id matches none of the three buttons, the stored filter stays unchanged
        // but the list is still refreshed.
        activity.updateList();
    }

}
