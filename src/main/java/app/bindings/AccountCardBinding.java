/*
 * Wraps one DesignAccountCardView as a ViewBinding whose root is the card itself; the binding
 * holds no child views, and getRoot returns that card.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.card.DesignAccountCardView;

import androidx.viewbinding.ViewBinding;

public final class AccountCardBinding implements ViewBinding {
  @NonNull
  public final DesignAccountCardView rootView;

  public AccountCardBinding(@NonNull DesignAccountCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
