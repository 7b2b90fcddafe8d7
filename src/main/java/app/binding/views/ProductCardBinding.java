/*
 * Bundles the views of a product card: a logo, top and bottom title and subtitle pairs with
 * matching info texts, and a divider, inside grouping layouts. The constructor is the only place
 * the fields are set. It runs no lookups, so the caller must pass each view for its matching
 * parameter. getRoot returns the root as a ConstraintLayout, so no cast is needed.
 */
package app.binding.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import inv.design.view.text.DynamicTextView;

/**
 * Views of layout design_product_card_view, which DesignProductCardView looks up itself; the
 * root also serves as the clickable container.
 */
public final class ProductCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout bottomGroup;
    @NonNull
    public final LinearLayout bottomInfoGroup;
    @NonNull
    public final TextView bottomInfoSubtitle;
    @NonNull
    public final TextView bottomInfoTitle;
    @NonNull
    public final TextView bottomSubtitle;
    @NonNull
    public final TextView bottomTitle;
    /**
     * Held apart from rootView although both are ConstraintLayouts. The binding never compares
     * them, so whether both refer to one view depends on what the caller passes.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final DesignInstrumentLogoWithBadgeView logo;
    @NonNull
    public final TextView topInfoSubtitle;
    /**
     * The only field typed as DynamicTextView, so callers can use that view's own API for the top
     * info title without casting.
     */
    @NonNull
    public final DynamicTextView topInfoTitle;
    @NonNull
    public final TextView topSubtitle;
    @NonNull
    public final TextView topTitle;

    /**
     * Fourteen parameters, many of them TextView, are matched only by position. Two of them passed
     * swapped still compile and route texts to the wrong views.
     */
    public ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomGroup,
            @NonNull LinearLayout bottomInfoGroup, @NonNull TextView bottomInfoSubtitle,
            @NonNull TextView bottomInfoTitle, @NonNull TextView bottomSubtitle, @NonNull TextView bottomTitle,
            @NonNull ConstraintLayout container, @NonNull View divider, @NonNull DesignInstrumentLogoWithBadgeView logo,
            @NonNull TextView topInfoSubtitle, @NonNull DynamicTextView topInfoTitle, @NonNull TextView topSubtitle,
            @NonNull TextView topTitle) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.bottomInfoGroup = bottomInfoGroup;
        this.bottomInfoSubtitle = bottomInfoSubtitle;
        this.bottomInfoTitle = bottomInfoTitle;
        this.bottomSubtitle = bottomSubtitle;
        this.bottomTitle = bottomTitle;
        this.container = container;
        this.divider = divider;
        this.logo = logo;
        this.topInfoSubtitle = topInfoSubtitle;
        this.topInfoTitle = topInfoTitle;
        this.topSubtitle = topSubtitle;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
