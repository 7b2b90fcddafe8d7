/*
 * Holds a stock row's card root and the nine views inside it, and getRoot returns the card. There
 * is no inflate or bind here. Whoever creates the binding must find each view and hand them all to
 * the public constructor, which stores them without checks.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

/**
 * The views of layout {@code analytic_selection_stock_item} that the selection's stock row binds.
 */
public final class StockBinding implements ViewBinding {
  /**
   * The card is the row's root and is what getRoot returns, while constraintLayout is a separate
   * child.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Kept apart from the root: it is the layout inside the card, not the card itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  @NonNull
  public final TextView tvCurrentPriceValue;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvInstrumentName;

  @NonNull
  public final TextView tvPotentialPriceValue;

  @NonNull
  public final TextView tvStockDividendYield;

  @NonNull
  public final TextView tvValue;

  public StockBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull View divider, @NonNull DesignInstrumentLogoWithBadgeView logo,
      @NonNull TextView tvCurrentPriceValue, @NonNull TextView tvGroupName,
      @NonNull TextView tvInstrumentName, @NonNull TextView tvPotentialPriceValue,
      @NonNull TextView tvStockDividendYield, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.logo = logo;
    this.tvCurrentPriceValue = tvCurrentPriceValue;
    this.tvGroupName = tvGroupName;
    this.tvInstrumentName = tvInstrumentName;
    this.tvPotentialPriceValue = tvPotentialPriceValue;
    this.tvStockDividendYield = tvStockDividendYield;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
