package app.binding.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import inv.design.view.text.DynamicTextView;

/**
 * The views of design_product_card_view, as DesignProductCardView looks them up. The layout's root
 * is held twice, as root and as container.
 */
public final class ProductCardBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final LinearLayout bottomGroup;
  public final LinearLayout bottomInfoGroup;
  public final TextView bottomInfoSubtitle;
  public final TextView bottomInfoTitle;
  public final TextView bottomSubtitle;
  public final TextView bottomTitle;
  public final ConstraintLayout container;
  public final View divider;
  public final DesignInstrumentLogoWithBadgeView logo;
  public final TextView topInfoSubtitle;
  public final DynamicTextView topInfoTitle;
  public final TextView topSubtitle;
  public final TextView topTitle;

  public ProductCardBinding(ConstraintLayout root, LinearLayout bottomGroup,
      LinearLayout bottomInfoGroup, TextView bottomInfoSubtitle, TextView bottomInfoTitle,
      TextView bottomSubtitle, TextView bottomTitle, ConstraintLayout container, View divider,
      DesignInstrumentLogoWithBadgeView logo, TextView topInfoSubtitle,
      DynamicTextView topInfoTitle, TextView topSubtitle, TextView topTitle) {
    this.root = root;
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
  public ConstraintLayout getRoot() {
    return root;
  }
}
