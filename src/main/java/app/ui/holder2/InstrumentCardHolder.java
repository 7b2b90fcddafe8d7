/*
 * View binding for an instrument card: bind finds the logo, price and ticker children by id inside
 * a card view that is itself the root, and returns a holder or throws if any child is missing.
 */
package app.ui.holder2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class InstrumentCardHolder implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView card;
    public final DesignInstrumentLogoWithBadgeView companyLogo;
    public final TextView companyPrice;
    public final TextView companyTicker;
    public final MaterialCardView root;

    public InstrumentCardHolder(MaterialCardView materialCardView, MaterialCardView materialCardView2, DesignInstrumentLogoWithBadgeView designInstrumentLogoWithBadgeView, TextView textView, TextView textView2) {
        this.root = materialCardView;
        this.card = materialCardView2;
        this.companyLogo = designInstrumentLogoWithBadgeView;
        this.companyPrice = textView;
        this.companyTicker = textView2;
    }

    public static InstrumentCardHolder bind(View view) {
        // A view that is not a MaterialCardView throws ClassCastException here, before any lookup.
        MaterialCardView root = (MaterialCardView) view;
        // i holds the id being looked up, so the exception names the first missing view; the
        // lookups stop at that first miss.
        int i = R.id.company_logo;
        DesignInstrumentLogoWithBadgeView designInstrumentLogoWithBadgeView = (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(view, R.id.company_logo);
        if (designInstrumentLogoWithBadgeView != null) {
            i = R.id.company_price;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.company_price);
            if (textView != null) {
                i = R.id.company_ticker;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.company_ticker);
                if (textView2 != null) {
                    // The same card view fills both the root and card fields.
                    return new InstrumentCardHolder(root, root, designInstrumentLogoWithBadgeView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
