package ui.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import chipgroup.ChipGroupHelper;

/**
 * A Material chip that keeps its group and its own listener: every check change goes through
 * ChipCheckedListener, to the group first and then to the chip's listener.
 */
public class Chip extends com.google.android.material.chip.Chip {
    public ChipGroupHelper.Holder<Chip> group;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new ChipCheckedListener(this));
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
