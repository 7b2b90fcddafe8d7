/*
 * Holds two property cell views and returns the first from getRoot; it matches
 * DesignPropertyCellPairBinding field for field, but as a distinct type the two cannot be swapped.
 */
package app.viewbinding;

import android.view.View;

import inv.design.components.cell.DesignPropertyCell;

import androidx.viewbinding.ViewBinding;

public final class PropertyCellPairBinding implements ViewBinding {
    public final DesignPropertyCell firstCell;
    public final DesignPropertyCell secondCell;

    public PropertyCellPairBinding(DesignPropertyCell first, DesignPropertyCell second) {
        this.firstCell = first;
        this.secondCell = second;
    }

    @Override
    public View getRoot() {
        return this.firstCell;
    }
}
