/*
 * Feeds the stages of a Coil image load into a promo collapsing app bar. onStart and onError place
 * their drawable straight into the bar's background image view, while onSuccess passes the loaded
 * drawable through setBackgroundImage together with the stored expanded flag.
 */
package app.ui.click;

import android.graphics.drawable.Drawable;

import coil.target.Target;
import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;

public final class PromoImageLoadCallback implements Target {

    public final DesignPromoCollapsingAppBarLayout layout;

    public final boolean expanded;

    public PromoImageLoadCallback(final DesignPromoCollapsingAppBarLayout layout) {
        this.layout = layout;
        // Always true, so onSuccess always sets the background image darkened.
        expanded = true;
    }

    @Override
    public final void onSuccess(final Drawable startIcon) {
        final boolean expanded = this.expanded;
        final DesignPromoCollapsingAppBarLayout layout = this.layout;
        layout.setBackgroundImage(startIcon, expanded);
        layout.setExpandableVisible(false);
    }

    @Override
    public final void onStart(final Drawable startIcon) {
        final DesignPromoCollapsingAppBarLayout layout = this.layout;
        layout.getViews().backgroundImage.setImageDrawable(startIcon);
        // Only onStart shows the expandable area; onSuccess and onError hide it.
        layout.setExpandableVisible(true);
    }

    @Override
    public final void onError(final Drawable startIcon) {
        final DesignPromoCollapsingAppBarLayout layout = this.layout;
        // The error drawable may be null, in which case the image view is cleared.
        layout.getViews().backgroundImage.setImageDrawable(startIcon);
        layout.setExpandableVisible(false);
    }
}
