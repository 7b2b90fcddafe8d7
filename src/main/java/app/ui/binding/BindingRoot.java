/*
 * View binding whose root is one of two container types, chosen by an integer kind fixed at
 * construction; the four child views are kept in public fields beside it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class BindingRoot implements ViewBinding {
    public final int kind;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public BindingRoot(ViewGroup viewGroup, View view, View view2, View view3, View view4, int i) {
        this.kind = i;
        this.container = viewGroup;
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
    }

    /**
     * Kind 0 returns the container cast to CoordinatorLayout, and any other kind casts it to
     * MaterialCardView, so a container of the wrong type throws ClassCastException here rather
     * than in the constructor.
     */
    @Override
    public final View getRoot() {
        int i = this.kind;
        ViewGroup viewGroup = this.container;
        switch (i) {
            case 0:
                return (CoordinatorLayout) viewGroup;
            default:
                return (MaterialCardView) viewGroup;
        }
    }
}
