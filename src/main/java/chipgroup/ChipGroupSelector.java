package chipgroup;

import ui.chip.Chip;

/**
 * A chip group: the chips added become its members and their changes go to its selection.
 */
public final class ChipGroupSelector implements ChipGroupHelper.Holder<Chip> {
    public final ChipSelection selection;

    public ChipGroupSelector(ChipSelection selection) {
        this.selection = selection;
    }

    @Override
    public void add(Chip chip) {
        chip.group = this;
    }
}
