/*
 * Shows one instrument card in a list. The constructor finds the required child views and wraps
 * them in a binding, which is built once and reused for every item bound to this holder. bindItem
 * fills the percent, title, description and logo from a WelveLioItemViewState and sets a throttled
 * click on the card.
 */
package instrument.card;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import app.clicks2.ClickListeners;
import app.welvelio.state.WelveLioItemViewState;
import app.recycler.BaseViewHolder;
import app.ui.listeners.ClickDispatcher;

import binding.NavHostBinding;

import inv.design.view.InstrumentLogoView;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

public final class InstrumentCardHolder extends BaseViewHolder<WelveLioItemViewState> {
    public final Function1<WelveLioItemViewState, Unit> onItemClick;
    public final NavHostBinding binding;

    public InstrumentCardHolder(View view, Function1<? super WelveLioItemViewState, Unit> onItemClick) {
        super(view);
        this.onItemClick = (Function1<WelveLioItemViewState, Unit>) onItemClick;
        // id always holds the view currently being looked up, so a failed lookup names that view
        // in the exception. For example, if percent_value is missing, id is R.id.percent_value
        // when the throw is reached.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            id = R.id.logo;
            InstrumentLogoView logo = (InstrumentLogoView) ViewBindings.findChildViewById(view, R.id.logo);
            if (logo != null) {
                id = R.id.percent_title;
                TextView percentTitle = (TextView) ViewBindings.findChildViewById(view, R.id.percent_title);
                if (percentTitle != null) {
                    id = R.id.percent_value;
                    TextView percentValue = (TextView) ViewBindings.findChildViewById(view, R.id.percent_value);
                    if (percentValue != null) {
                        id = R.id.profitability;
                        TextView profitability = (TextView) ViewBindings.findChildViewById(view, R.id.profitability);
                        if (profitability != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                // The root view itself must be a MaterialCardView, because it is
                                // cast and stored as the card.
                                this.binding = new NavHostBinding((MaterialCardView) view, description, logo, percentValue, profitability, title);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null, and the resource name of
        // that ID makes the error point at the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(WelveLioItemViewState obj) {
        WelveLioItemViewState item = (WelveLioItemViewState) obj;
        NavHostBinding navHostBinding = this.binding;
        Context context = ((TextView) navHostBinding.percentValue).getContext();
        BigDecimal rate = item.getValue();
        // A null rate shows the short unknown-value text; otherwise the rate is passed as the
        // argument of the percent format string.
        String string = rate == null ? context.getString(R.string.unknown_value_short) : context.getString(R.string.big_decimal_percent_format, rate);
        ((TextView) navHostBinding.percentValue).setText(string);
        ((TextView) navHostBinding.getTitle()).setText(item.getTitle());
        navHostBinding.getDescription().setText(item.getDescription());
        MaterialCardView card = (MaterialCardView) navHostBinding.card;
        // The click dispatcher is built on each bind and receives this holder together with the
        // item being bound.
        ClickListeners.setThrottledClickListener(new ClickDispatcher(15, this, item), card);
        FrameLayout logo = navHostBinding.logo;
        ((InstrumentLogoView) logo).loadImage(item.getIconUrl(), item.getInstrumentName());
        ((InstrumentLogoView) logo).setDifficultyBadgeVisible(item.isDifficultyBadgeVisible());
    }
}
