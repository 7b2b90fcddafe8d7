/*
 * Binding holder for a layout whose root type varies by kind: the general constructor takes any
 * views and any kind, while the typed one fixes kind 1. getRoot and asConstraintLayout cast
 * rootView according to kind.
 */
package app.design.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class MixedViewHolder implements androidx.viewbinding.ViewBinding {

    public final View rootView;

    public final View imageView;

    public final View contentLayout;

    public final View titleView;

    public final View subtitleView;

    // Selects which layout variant this binding was built for.
    public final int kind;

    public MixedViewHolder(
            View rootView,
            View imageView,
            View contentLayout,
            View titleView,
            View subtitleView,
            int kind
    ) {

        // Any int is accepted here; kinds other than 0, 1 and 2 make getRoot cast the root to
        // MaterialCardView.
        this.kind = kind;
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public MixedViewHolder(
            ImageView imageView,
            LinearLayout contentLayout,
            TextView titleView,
            TextView subtitleView,
            ConstraintLayout rootView) {
        this.kind = 1;
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        // Kind 0 returns the root as given, 1 and 2 return it as ConstraintLayout, and anything
        // else returns it as MaterialCardView; a root of another type throws ClassCastException.
        switch (kind) {
            case 0 -> {
                return rootView;
            }
            case 1 -> {
                return asConstraintLayout();
            }
            case 2 -> {
                return asConstraintLayout();
            }
        }
        return (MaterialCardView) rootView;
    }


    public ConstraintLayout asConstraintLayout() {
        // Every branch makes the same cast, so kind does not change the result; a root that is not
        // a ConstraintLayout throws ClassCastException.
        switch (kind) {
            case 1 -> {
                return (ConstraintLayout) rootView;
            }
            case 2 -> {
                return (ConstraintLayout) rootView;
            }
        }
        return (ConstraintLayout) rootView;
    }
}
