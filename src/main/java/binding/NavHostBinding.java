/*
 * Groups the views of one invest-idea card so a caller can set the title, description, rate texts
 * and logo through fields. The two getters and getRoot only read back what the constructor stored.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import inv.design.view.InstrumentLogoView;

/**
 * Binding of an invest-idea card (investment_bonds_sberbank_item): the card, its title,
 * description, rate texts and the instrument logo.
 */
public final class NavHostBinding implements ViewBinding {
    public final MaterialCardView card;
    public final TextView description;
    public final FrameLayout logo;
    public final TextView percentValue;
    public final TextView profitability;
    public final TextView title;

    /**
     * The logo arrives as an InstrumentLogoView but is kept in a FrameLayout field, so code that
     * reads logo must cast it back to reach InstrumentLogoView's own methods.
     */
    public NavHostBinding(MaterialCardView card, TextView description, InstrumentLogoView logo,
                          TextView percentValue, TextView profitability, TextView title) {
        this.card = card;
        this.description = description;
        this.logo = logo;
        this.percentValue = percentValue;
        this.profitability = profitability;
        this.title = title;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescription() {
        return description;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
