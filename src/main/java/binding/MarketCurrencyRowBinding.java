package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout {@code item_market_currency}, a currency row of the market dialog:
 * primaryView is the block icon, secondaryView the balance, tertiaryView the blocked sum and
 * quaternaryView the currency flag. AccountHolder looks the views up.
 */
public final class MarketCurrencyRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View primaryView;

  @NonNull
  public final View quaternaryView;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final View tertiaryView;

  public MarketCurrencyRowBinding(@NonNull ConstraintLayout rootView, @NonNull View primaryView,
      @NonNull View quaternaryView, @NonNull View secondaryView, @NonNull View tertiaryView) {
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.quaternaryView = quaternaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
