/*
 * Holds an inflated layout whose root is a DesignAccountCardView, together with a second
 * DesignAccountCardView reference. getRoot returns the root as a plain View for code that only
 * knows ViewBinding.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.card.DesignAccountCardView;
import androidx.viewbinding.ViewBinding;

public final class AccountCardViewBinding implements ViewBinding{
  @NonNull
  public final DesignAccountCardView rootView;

  @NonNull
  public final DesignAccountCardView accountCard;

  /**
   * Both references are stored exactly as passed. Nothing is looked up or checked, so the caller
   * supplies views that are already inflated.
   */
  public AccountCardViewBinding(@NonNull DesignAccountCardView rootView,
                                @NonNull DesignAccountCardView accountCard) {
    this.rootView = rootView;
    this.accountCard = accountCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
