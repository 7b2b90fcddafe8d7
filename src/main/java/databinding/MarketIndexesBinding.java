/*
 * Holds four card views, each with the TextView that shows its figure, under a ConstraintLayout
 * root. No inflate or bind method exists here, so callers find all nine views and hand them to the
 * constructor.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout {@code market_indexes}: the index cards (MOEX, RTS, gold, Brent) of the
 * market mood section, each with the text that shows its change or price.
 */
public final class MarketIndexesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialCardView brentIndex;
  @NonNull
  public final TextView brentIndexPriceDiff;
  @NonNull
  public final MaterialCardView goldIndex;
  @NonNull
  public final TextView goldIndexPriceDiff;
  @NonNull
  public final MaterialCardView moexIndex;
  @NonNull
  public final TextView moexIndexPriceDiff;
  @NonNull
  public final MaterialCardView rtsIndex;
  @NonNull
  public final TextView rtsIndexPriceDiff;

  /**
   * Arguments come as card-then-text pairs in field order. The four cards share one type and the
   * four texts another, so a swapped pair still compiles.
   */
  public MarketIndexesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView brentIndex,
      @NonNull TextView brentIndexPriceDiff, @NonNull MaterialCardView goldIndex,
      @NonNull TextView goldIndexPriceDiff, @NonNull MaterialCardView moexIndex,
      @NonNull TextView moexIndexPriceDiff, @NonNull MaterialCardView rtsIndex,
      @NonNull TextView rtsIndexPriceDiff) {
    this.rootView = rootView;
    this.brentIndex = brentIndex;
    this.brentIndexPriceDiff = brentIndexPriceDiff;
    this.goldIndex = goldIndex;
    this.goldIndexPriceDiff = goldIndexPriceDiff;
    this.moexIndex = moexIndex;
    this.moexIndexPriceDiff = moexIndexPriceDiff;
    this.rtsIndex = rtsIndex;
    this.rtsIndexPriceDiff = rtsIndexPriceDiff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to the constructor, not any of the cards.
    return rootView;
  }
}
