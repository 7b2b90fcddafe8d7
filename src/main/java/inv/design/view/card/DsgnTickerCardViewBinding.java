/*
 * Holds the card's root ConstraintLayout and its six child views as final fields, each set once
 * through the public constructor. It has no inflate or bind, so the caller finds each view itself
 * and passes it in.
 */
package inv.design.view.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.design.view.InstrumentChangeView;
import inv.design.view.InstrumentLogoView;

/**
 * Binding of dsgn_ticker_card_view, inflated into the card itself: the amount, the barrier, the
 * change, the description, the logo and the title.
 */
public final class DsgnTickerCardViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView amount;

    @NonNull
    public final Barrier barrierView;

    @NonNull
    public final InstrumentChangeView changeView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final InstrumentLogoView logo;

    @NonNull
    public final TextView title;

    /**
     * The views are taken as given and are not checked against the layout, so the arguments must
     * follow the field order: amount, barrier, change, description, logo, title.
     */
    public DsgnTickerCardViewBinding(@NonNull ConstraintLayout root, @NonNull TextView amount,
            @NonNull Barrier barrierView, @NonNull InstrumentChangeView changeView, @NonNull TextView desc,
            @NonNull InstrumentLogoView logo, @NonNull TextView title) {
        this.root = root;
        this.amount = amount;
        this.barrierView = barrierView;
        this.changeView = changeView;
        this.desc = desc;
        this.logo = logo;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is returned as a plain View rather than as the ConstraintLayout it is stored
        // as.
        return root;
    }
}
