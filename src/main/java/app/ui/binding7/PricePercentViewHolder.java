package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex;

/**
 * Binding of the legacy participation's price and coupon rate cell
 * ({@code legacy_ibo_participation_price_percent_cell}): the coupon rate input and the read-only
 * price input, which the cell looks up itself.
 */
public final class PricePercentViewHolder implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IboObreRex couponRateInput;

  @NonNull
  public final IboObreRex priceInPercentInput;

  public PricePercentViewHolder(@NonNull ConstraintLayout rootView, @NonNull IboObreRex couponRateInput, @NonNull IboObreRex priceInPercentInput) {
    this.rootView = rootView;
    this.couponRateInput = couponRateInput;
    this.priceInPercentInput = priceInPercentInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
