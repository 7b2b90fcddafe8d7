/*
 * Exposes a ConstraintLayout as the root of a ViewBinding.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.feature.portfolio.coreui.cell.chipsPanel.HorizontalChipsPanel;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

    public final ConstraintLayout root;

    public ConstraintBinding(
            ConstraintLayout root,
            HorizontalChipsPanel categoriesPanel,
            FrameLayout container
    ) {
        this.root = root;
    }

    /**
     * Returns the layout stored by the constructor with no lookup, so it is null if the
     * constructor was given null.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
