/*
 * Holds a layout whose root view is a DesignAccountCardView, along with a firstCard reference.
 * getRoot returns the root so callers can attach or show the layout.
 */
package app.ui.binding7;

import android.view.View;

import inv.design.components.card.DesignAccountCardView;

public final class AccountCardPairBinding implements androidx.viewbinding.ViewBinding {
  public final DesignAccountCardView rootView;

  public final DesignAccountCardView firstCard;

  public AccountCardPairBinding(DesignAccountCardView rootView, DesignAccountCardView firstCard) {
    this.rootView = rootView;
    this.firstCard = firstCard;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
