/*
 * Exposes the portfolio_upcoming_payout_item layout, whose root is a DesignCardA4 and the only
 * bound view. bind checks the root for null, casts it and stores it twice. No child id is
 * consulted and nothing is searched.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.cards.DesignCardA4;

/**
 * View binding for layout {@code portfolio_upcoming_payout_item}.
 */
public final class PortfolioUpcomingPayoutItemBinding implements ViewBinding {
  @NonNull
  private final DesignCardA4 rootView;

  /** The root card itself. */
  @NonNull
  public final DesignCardA4 card;

  private PortfolioUpcomingPayoutItemBinding(@NonNull DesignCardA4 rootView, @NonNull DesignCardA4 card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public DesignCardA4 getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioUpcomingPayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioUpcomingPayoutItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself. Attaching it afterwards needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.portfolio_upcoming_payout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioUpcomingPayoutItemBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a message naming the parameter. A root that is
    // not a card throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    DesignCardA4 card = (DesignCardA4) rootView;
    return new PortfolioUpcomingPayoutItemBinding(card, card);
  }
}
