/*
 * Keeps two property cell views under one binding and returns the first as root, so the
 * constructor's argument order decides which cell getRoot gives back.
 */
package app.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.DesignPropertyCell;

public final class DesignPropertyCellPairBinding implements ViewBinding {
    public final DesignPropertyCell firstCell;
    public final DesignPropertyCell secondCell;

    public DesignPropertyCellPairBinding(DesignPropertyCell first, DesignPropertyCell second) {
        this.firstCell = first;
        this.secondCell = second;
    }

    @Override
    public View getRoot() {
        return this.firstCell;
    }
}
