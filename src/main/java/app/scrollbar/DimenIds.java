package app.scrollbar;

import com.galtetor.vpnapp.R;

/**
 * The dimensions the fast scroller reads.
 */
public final class DimenIds {
    public static final int fastscroll_scrollbar_padding_end = R.dimen.fastscroll_scrollbar_padding_end;

    private DimenIds() {
    }
}
