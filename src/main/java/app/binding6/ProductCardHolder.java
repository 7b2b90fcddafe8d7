/*
 * View binding whose root is a single DesignProductCardView, exposed through the public
 * productCard field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.card.DesignProductCardView;

public final class ProductCardHolder implements ViewBinding {
   public final DesignProductCardView productCard;

   public ProductCardHolder(DesignProductCardView productCard) {
      this.productCard = productCard;
   }

   @Override
   public final View getRoot() {
      return this.productCard;
   }
}
