package ui.rating;

import com.galtetor.vpnapp.R;

/**
 * The layouts of the rating and feedback dialogs.
 */
public final class LayoutRes {
    public static final int lib_material_fragment_rating = R.layout.lib_material_fragment_rating;
    public static final int lib_material_fragment_feedback = R.layout.lib_material_fragment_feedback;

    private LayoutRes() {
    }
}
