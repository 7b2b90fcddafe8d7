/*
 * Binding holder for two property cells supplied by the caller; getRoot reports firstPropertyCell
 * as the root, and secondPropertyCell is kept only as a public field.
 */
package app.design.holders;

import android.view.View;

import inv.design.components.cell.DesignPropertyCell;

public final class PropertyCellViewHolder implements androidx.viewbinding.ViewBinding {

    public final DesignPropertyCell firstPropertyCell;

    public final DesignPropertyCell secondPropertyCell;

    public PropertyCellViewHolder(DesignPropertyCell firstPropertyCell,
                                  DesignPropertyCell secondPropertyCell) {
        this.firstPropertyCell = firstPropertyCell;
        this.secondPropertyCell = secondPropertyCell;
    }

    @Override
    public View getRoot() {
        return firstPropertyCell;
    }
}
