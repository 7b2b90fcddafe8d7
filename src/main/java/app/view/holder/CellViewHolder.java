/*
 * Holds the views of one cell layout for view binding, in one of two shapes picked by the
 * constructor. layoutKind 0 takes text views for the action and footer. layoutKind 1 takes a
 * button icon, an image action, and constraint layouts for root and footer.
 */
package app.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CellViewHolder implements ViewBinding {

    public final int layoutKind;

    public final View rootView;

    /**
     * These fields are typed as plain View, so the constructor's more specific types can only be
     * recovered by casting.
     */
    public final View iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View actionView;
    public final View footerView;

    public CellViewHolder(View rootView, View iconView, TextView titleView, TextView subtitleView, TextView actionView, TextView footerView) {
        this.layoutKind = 0;

        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.footerView = footerView;
    }

    public CellViewHolder(Button iconView, ImageView actionView, TextView titleView, TextView subtitleView, ConstraintLayout rootView, ConstraintLayout footerView) {
        this.layoutKind = 1;

        this.rootView = rootView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        switch (layoutKind) {
            case 0:
                return rootView;
            default:
                // The cast always succeeds because the kind 1 constructor takes a ConstraintLayout
                // root; both branches return the same object.
                return (ConstraintLayout) rootView;
        }
    }

}
