/*
 * View binding whose root is a single DesignProductCell, exposed through the public productCell
 * field.
 */
package app.binding6;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.DesignProductCell;

public final class ProductCellHolder implements ViewBinding {
   public final DesignProductCell productCell;

   public ProductCellHolder(DesignProductCell productCell) {
      this.productCell = productCell;
   }

   @Override
   public final View getRoot() {
      return this.productCell;
   }
}
