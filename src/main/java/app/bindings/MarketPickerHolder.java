/*
 * Holds a picker cell's balance text, currency icon and root layout, passed in by whoever found
 * them; unlike the inflated bindings it has no inflate or bind, no id lookups and no missing-view
 * error, and getRoot returns the root typed as ConstraintLayout.
 */
package app.bindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code cell_market_picker}; MarketPickerCell looks the views up.
 */
public final class MarketPickerHolder implements ViewBinding {
  @NonNull
  public final TextView balanceView;

  @NonNull
  public final AppCompatImageView currencyIcon;

  @NonNull
  private final ConstraintLayout rootView;

  public MarketPickerHolder(@NonNull TextView balanceView, @NonNull AppCompatImageView currencyIcon,
      @NonNull ConstraintLayout rootView) {
    this.balanceView = balanceView;
    this.currencyIcon = currencyIcon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
