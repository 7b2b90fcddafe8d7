package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import inv.feature.portfolio.coreui.cell.chipsPanel.HorizontalChipsPanel;

import z4.a_2;

/**
 * Binding whose root is the ConstraintLayout passed as the first constructor argument. getRoot
 * returns exactly that.
 */
public final class ConstraintBinding implements a_2 {

    public final ConstraintLayout root;

    public ConstraintBinding(
            ConstraintLayout root,
            HorizontalChipsPanel categoriesPanel,
            FrameLayout container
    ) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
