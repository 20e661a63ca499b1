package ads.parcel;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.MediaContent;

/**
 * Deprecated media view; its setters do nothing.
 */
@Deprecated
public final class MediaView extends FrameLayout {
    /**
     * Does nothing.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }

    /**
     * Does nothing.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    /**
     * A plain FrameLayout that draws no media, since both setters keep nothing.
     */
    public MediaView(Context context) {
        super(context);
    }
}
