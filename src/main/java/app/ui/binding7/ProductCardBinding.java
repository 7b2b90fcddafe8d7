/*
 * Wraps a layout whose single view is a DesignProductCardView, stored by the constructor and
 * returned by getRoot as the root view.
 */
package app.ui.binding7;

import android.view.View;

import inv.design.components.card.DesignProductCardView;

public final class ProductCardBinding implements androidx.viewbinding.ViewBinding {
  public final DesignProductCardView rootView;

  public ProductCardBinding(DesignProductCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
