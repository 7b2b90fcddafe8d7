/*
 * Pairs two product cells as a view binding whose root is the primary cell.
 */
package ui.holders;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.SimpleDesignProductCell;

public final class ProductCellsHolder implements ViewBinding {
  public final SimpleDesignProductCell primaryCell;
  public final SimpleDesignProductCell secondaryCell;

  public ProductCellsHolder(SimpleDesignProductCell primaryCell, SimpleDesignProductCell secondaryCell) {
    this.primaryCell = primaryCell;
    this.secondaryCell = secondaryCell;
  }

  @Override
  public View getRoot() {
    // Only the primary cell is returned as the root; the secondary cell is read from its field.
    return primaryCell;
  }
}
