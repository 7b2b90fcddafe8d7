/*
 * Holds every view of a feed publication preview so a cell can fill its texts, provider label,
 * image gallery and four lists in one pass. The constructor only stores the fourteen references it
 * receives, and nothing is inflated or looked up here, so each view must come from the same
 * inflated layout as rootView.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import inv.media.gallery.presentation.ImageGalleryLayout;

/**
 * Views of the feed's publication preview cell (feed_composite_publication_preview_cell).
 */
public final class PublicationPreviewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView audioRecycler;
    public final ImageButton favoriteButton;
    public final ImageGalleryLayout imageGallery;
    public final RecyclerView instrumentRecycler;
    public final TextView pubBadge;
    public final TextView pubBody;
    public final TextView pubDate;
    public final LinearLayout providerLabel;
    public final ImageView providerLogo;
    public final TextView providerName;
    public final TextView pubTitle;
    public final RecyclerView reactionsRecycler;
    public final RecyclerView videoRecycler;

    /**
     * Arguments are positional, and four of them are RecyclerViews and five are TextViews, so
     * swapping two of the same type still compiles but fills the wrong view.
     */
    public PublicationPreviewBinding(LinearLayout rootView, RecyclerView audioRecycler, ImageButton favoriteButton, ImageGalleryLayout imageGallery, RecyclerView instrumentRecycler, TextView pubBadge, TextView pubBody, TextView pubDate, LinearLayout providerLabel, ImageView providerLogo, TextView providerName, TextView pubTitle, RecyclerView reactionsRecycler, RecyclerView videoRecycler) {
        this.rootView = rootView;
        this.audioRecycler = audioRecycler;
        this.favoriteButton = favoriteButton;
        this.imageGallery = imageGallery;
        this.instrumentRecycler = instrumentRecycler;
        this.pubBadge = pubBadge;
        this.pubBody = pubBody;
        this.pubDate = pubDate;
        this.providerLabel = providerLabel;
        this.providerLogo = providerLogo;
        this.providerName = providerName;
        this.pubTitle = pubTitle;
        this.reactionsRecycler = reactionsRecycler;
        this.videoRecycler = videoRecycler;
    }

    /**
     * Typed as LinearLayout, so callers can change its children or orientation without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
