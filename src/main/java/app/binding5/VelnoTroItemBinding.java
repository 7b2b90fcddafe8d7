/*
 * Wraps one VelnoTroItemView as a ViewBinding whose root is that same view.
 */
package app.binding5;

import android.view.View;

import inv.feature.portfolio.main.composite.impl.presentation.cells.velnotro.VelnoTroItemView;

import androidx.viewbinding.ViewBinding;

public final class VelnoTroItemBinding implements ViewBinding {

    public final VelnoTroItemView root;

    public VelnoTroItemBinding(VelnoTroItemView root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
