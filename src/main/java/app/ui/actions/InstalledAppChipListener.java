package app.ui.actions;

import com.galtetor.vpnapp.R;
import com.galtetor.vpnapp.activity.InstalledAppActivity;
import com.google.android.material.chip.ChipGroup;

public final class InstalledAppChipListener implements ChipGroup.d_2 {

    public final InstalledAppActivity activity;

    public InstalledAppChipListener(InstalledAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(ChipGroup it) {
        InstalledAppActivity activity = this.activity;
        // appType becomes 1 for user apps and 2 for system apps. Any other id, including no chip
        // checked, gives 3.
        if (it.getCheckedChipId() == R.id.chipUser) {
            activity.appType = 1;
        } else if (it.getCheckedChipId() == R.id.chipSystem) {
            activity.appType = 2;
        } else {
            activity.appType = 3;
        }
        activity.updateList();
    }

}
