package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.card.DesignAccountCardView;

import z4.a_2;

/**
 * Binding whose root is a DesignAccountCardView, returned as is.
 */
public final class AccountCardBinding implements a_2 {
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
