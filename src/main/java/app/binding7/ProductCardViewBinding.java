/*
 * Wraps a DesignProductCardView that forms the whole layout. getRoot returns it with its concrete
 * type instead of View, so no cast is needed.
 */
package app.binding7;

import android.view.View;

import androidx.annotation.NonNull;

import inv.design.components.card.DesignProductCardView;
import androidx.viewbinding.ViewBinding;

public final class ProductCardViewBinding implements ViewBinding{
  @NonNull
  public final DesignProductCardView rootView;

  public ProductCardViewBinding(@NonNull DesignProductCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DesignProductCardView getRoot() {
    return rootView;
  }
}
