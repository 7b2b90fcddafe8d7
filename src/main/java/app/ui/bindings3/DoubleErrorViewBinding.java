/*
 * Pairs two DesignErrorWithButtonView references as a ViewBinding. getRoot returns primaryView, so
 * only that one serves as the root, and the constructor does not require secondaryView to be a
 * different object.
 */
package app.ui.bindings3;

import android.view.View;

import inv.design.view.errors.DesignErrorWithButtonView;

public final class DoubleErrorViewBinding implements androidx.viewbinding.ViewBinding {
    public final DesignErrorWithButtonView primaryView;
    public final DesignErrorWithButtonView secondaryView;

    public DoubleErrorViewBinding(DesignErrorWithButtonView designErrorWithButtonView, DesignErrorWithButtonView designErrorWithButtonView2) {
        this.primaryView = designErrorWithButtonView;
        this.secondaryView = designErrorWithButtonView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.primaryView;
    }
}
