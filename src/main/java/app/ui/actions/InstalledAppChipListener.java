/*
 * Turns the checked chip in the installed-apps filter group into a systemFilter code on the
 * activity and then has the activity rebuild its list.
 */
package app.ui.actions;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InstalledAppActivity;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public final class InstalledAppChipListener implements ChipGroup.OnCheckedStateChangeListener {

    public final InstalledAppActivity activity;

    public InstalledAppChipListener(InstalledAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // systemFilter becomes 1 for user apps and 2 for system apps. Any other id, including no
        // chip checked, gives 3.
        if (group.getCheckedChipId() == R.id.chipUser) {
            activity.systemFilter = 1;
        } else if (group.getCheckedChipId() == R.id.chipSystem) {
            activity.systemFilter = 2;
        } else {
            activity.systemFilter = 3;
        }
        // updateList runs only after systemFilter has been set, so the rebuilt list reads the new
        // code.
        activity.updateList();
    }

}
