/*
 * Reacts to a chip being checked or unchecked by asking the group's ChipSelection, through
 * canSelect or isDeselectable with its mode, whether to call update.
 */
package ui.chip;

import android.widget.CompoundButton;

import chipgroup.ChipGroupHelper;
import chipgroup.ChipGroupSelector;
import chipgroup.ChipSelection;

/**
 * Passes check changes of a {@link Chip} to its group and then to the chip's own listener.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChipGroupHelper.Holder<Chip> holder = chip.group;
        if (holder != null) {
            // The holder is assumed to be a ChipGroupSelector; any other holder type makes this
            // cast throw ClassCastException.
            ChipGroupSelector chipGroupSelector =
                    (ChipGroupSelector) holder;
            if (isChecked) {
                if (chipGroupSelector.selection.canSelect(chip)) {
                    chipGroupSelector.selection.update();
                }
            } else {
                ChipSelection selection = chipGroupSelector.selection;
                if (selection.isDeselectable(chip, selection.mode)) {
                    chipGroupSelector.selection.update();
                }
            }
        }
        // The chip's own listener runs even when the chip has no group or the selection declined
        // the change.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
