package app.ui.click;

import android.graphics.drawable.Drawable;

import inv.design.components.appbar.DesignPromoCollapsingAppBarLayout;

/**
 * Sets the promo app bar image and toggles its expandable part, depending on which callback fires.
 */
public final class PromoImageLoadCallback implements e6.a_2 {

    public final DesignPromoCollapsingAppBarLayout layout;

    public final boolean expanded;

    public PromoImageLoadCallback(final DesignPromoCollapsingAppBarLayout layout) {
        this.layout = layout;
        // Always true, so a always sets the background image expanded.
        expanded = true;
    }

    @Override
    public final void a(final Drawable startIcon) {
        final boolean expanded = this.expanded;
        final DesignPromoCollapsingAppBarLayout layout = this.layout;
        layout.setBackgroundImage(startIcon, expanded);
        // After a background image is set, the expandable area stays hidden.
        layout.setExpandableVisible(false);
    }

    @Override
    public final void b(final Drawable startIcon) {
        final DesignPromoCollapsingAppBarLayout layout = this.layout;
        layout.getViews$flux_dark_ui_release().image.setImageDrawable(startIcon);
        // Only b shows the expandable area; a and c hide it.
        layout.setExpandableVisible(true);
    }

    @Override
    public final void c(final Drawable startIcon) {
        final DesignPromoCollapsingAppBarLayout layout = this.layout;
        layout.getViews$flux_dark_ui_release().image.setImageDrawable(startIcon);
        layout.setExpandableVisible(false);
    }
}
