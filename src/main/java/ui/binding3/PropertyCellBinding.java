/*
 * Binding whose only view, a DesignPropertyCell, is also its root, so getRoot and propertyCell
 * return the same object.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.cell.DesignPropertyCell;

public final class PropertyCellBinding implements ViewBinding {
    @NonNull
    public final DesignPropertyCell propertyCell;

    public PropertyCellBinding(@NonNull DesignPropertyCell propertyCell) {
        this.propertyCell = propertyCell;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.propertyCell;
    }
}
