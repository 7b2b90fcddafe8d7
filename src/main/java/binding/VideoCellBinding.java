/*
 * Keeps the views of one feed video card so a cell can set the cover, the caption texts and the
 * click handling without searching the layout. The constructor only stores the six references, and
 * getRoot returns the card.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the feed's video cell (feed_composite_video_cell): the card root, the click zone, the
 * caption container, the cover, the duration and the title.
 */
public final class VideoCellBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final FrameLayout clickZone;
    public final ConstraintLayout contentContainer;
    public final ImageView videoCover;
    public final TextView videoSubtitle;
    public final TextView videoTitle;

    /**
     * The two TextViews are positional neighbours, videoSubtitle before videoTitle, so swapping
     * them at a call site compiles but shows each text in the other's place.
     */
    public VideoCellBinding(MaterialCardView rootView, FrameLayout clickZone, ConstraintLayout contentContainer, ImageView videoCover, TextView videoSubtitle, TextView videoTitle) {
        this.rootView = rootView;
        this.clickZone = clickZone;
        this.contentContainer = contentContainer;
        this.videoCover = videoCover;
        this.videoSubtitle = videoSubtitle;
        this.videoTitle = videoTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
