/*
 * Holds the bond card's views so they can be filled without lookups: title, subtitle, coupon rate,
 * nominal price, registration end and the logo with its badge. The constructor only stores them,
 * and nothing here inflates or searches the layout.
 */
package bindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

/**
 * View binding for layout {@code ibo_list_item_layout}: the bond card views that
 * SelectableBondViewHolder looks up and fills.
 */
public final class BondItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView bondSubtitle;

  @NonNull
  public final TextView bondTitle;

  @NonNull
  public final TextView couponRateValue;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  @NonNull
  public final TextView nominalPriceValue;

  @NonNull
  public final TextView registrationEndValue;

  /**
   * The five TextViews are taken by position, so the arguments must keep this order: subtitle
   * before title, then the coupon rate, and after the logo the nominal price and the registration
   * end.
   */
  public BondItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView bondSubtitle,
      @NonNull TextView bondTitle, @NonNull TextView couponRateValue,
      @NonNull DesignInstrumentLogoWithBadgeView logo, @NonNull TextView nominalPriceValue,
      @NonNull TextView registrationEndValue) {
    this.rootView = rootView;
    this.bondSubtitle = bondSubtitle;
    this.bondTitle = bondTitle;
    this.couponRateValue = couponRateValue;
    this.logo = logo;
    this.nominalPriceValue = nominalPriceValue;
    this.registrationEndValue = registrationEndValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
