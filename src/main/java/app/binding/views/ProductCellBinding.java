/*
 * Holds the views of a product cell, so the cell can fill them without repeated lookups: logo,
 * title and subtitle, info texts, two kinds of rating bar and a second row. The fields are set
 * once in the constructor, carry no nullability annotations and are not checked. The root is
 * exposed both as the public root field and through getRoot.
 */
package app.binding.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import inv.design.view.RiceRatingBar;

/**
 * The views of design_product_cell_view, as DesignProductCell looks them up; the root is the cell
 * itself. isNoDataView is the tv_single_line_info text.
 */
public final class ProductCellBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView additionalInfo;
  public final TextView additionalSubtitle;
  public final View divider;
  public final TextView info;
  public final DesignInstrumentLogoWithBadgeView logo;
  public final LinearLayout middleColumn;
  /**
   * Two rating views are kept, a RiceRatingBar and a standard RatingBar. The binding stores both
   * and sets nothing on either.
   */
  public final RiceRatingBar ratingRice;
  public final RatingBar ratingStar;
  public final ConstraintLayout secondRow;
  public final TextView subtitle;
  public final TextView title;
  public final TextView isNoDataView;

  public ProductCellBinding(ConstraintLayout root, TextView additionalInfo,
      TextView additionalSubtitle, View divider, TextView info,
      DesignInstrumentLogoWithBadgeView logo, LinearLayout middleColumn, RiceRatingBar ratingRice,
      RatingBar ratingStar, ConstraintLayout secondRow, TextView subtitle, TextView title,
      TextView isNoDataView) {
    this.root = root;
    this.additionalInfo = additionalInfo;
    this.additionalSubtitle = additionalSubtitle;
    this.divider = divider;
    this.info = info;
    this.logo = logo;
    this.middleColumn = middleColumn;
    this.ratingRice = ratingRice;
    this.ratingStar = ratingStar;
    this.secondRow = secondRow;
    this.subtitle = subtitle;
    this.title = title;
    this.isNoDataView = isNoDataView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
