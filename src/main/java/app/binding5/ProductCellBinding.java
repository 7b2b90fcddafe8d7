/*
 * Holds two DesignProductCell references and returns the primary one from getRoot.
 */
package app.binding5;

import android.view.View;

import inv.design.components.cell.DesignProductCell;

import androidx.viewbinding.ViewBinding;

public final class ProductCellBinding implements ViewBinding {

    public final DesignProductCell primaryCell;

    public ProductCellBinding(
            DesignProductCell primaryCell,
            DesignProductCell secondaryCell
    ) {
        this.primaryCell = primaryCell;
        this.secondaryCell = secondaryCell;
    }

    @Override
    public View getRoot() {
        return primaryCell;
    }

    /**
     * Set from the constructor's second argument. getRoot never returns it, and nothing here stops
     * it being the same cell as primaryCell.
     */
    @SuppressWarnings({"unused"})
    public final DesignProductCell secondaryCell;
}
