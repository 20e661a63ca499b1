package chipgroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.chip.Chip;

/**
 * The checked chips of a group. In SINGLE mode checking a chip unchecks the others; with
 * required, the last checked chip cannot be unchecked. onUpdate runs after each accepted change.
 */
public final class ChipSelection {
    public static final int SINGLE = 0;
    public static final int MULTIPLE = 1;

    public final int mode;
    public final boolean required;
    public final Set<Chip> checked = new LinkedHashSet<>();
    public Runnable onUpdate;

    public ChipSelection(int mode, boolean required) {
        this.mode = mode;
        this.required = required;
    }

    /** Takes the chip in; false when it was checked already. */
    public boolean canSelect(Chip chip) {
        if (!checked.add(chip)) {
            return false;
        }
        if (mode == SINGLE) {
            for (Chip other : new ArrayList<>(checked)) {
                if (other != chip) {
                    other.setChecked(false);
                }
            }
        }
        return true;
    }

    /** Lets the chip go; false (and the chip checked again) when it is the required last one. */
    public boolean isDeselectable(Chip chip, int mode) {
        if (required && checked.size() == 1 && checked.contains(chip)) {
            chip.setChecked(true);
            return false;
        }
        return checked.remove(chip);
    }

    public List<Chip> getSelected() {
        return new ArrayList<>(checked);
    }

    public void update() {
        if (onUpdate != null) {
            onUpdate.run();
        }
    }
}
