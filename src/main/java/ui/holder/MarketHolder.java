/*
 * Recycler header holder for a market, with a title and a check mark. The constructor finds both
 * views, wraps them in a ConstraintBinding and sets a click listener that reports the bound
 * MarketHeader's market type. bindItem then sets the title text, the enabled state and whether the
 * check mark is visible.
 */
package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.views.ConstraintBinding;
import androidx.viewbinding.ViewBindings;
import app.recycler.BaseViewHolder;

import lifecycle.LifecycleScopes;

import inv.util.instruments.MarketType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import market.currency.MarketHeader;

import ru.melrano.investor.R;

public final class MarketHolder extends BaseViewHolder {
    public final Function1<MarketType, Unit> onMarketClick;
    public final ConstraintBinding binding;

    @SuppressWarnings("unchecked")
    public MarketHolder(View itemView, Function1<? super MarketType, Unit> onMarketClick) {
        super(itemView);
        // The unchecked cast narrows the wildcard so that invoke accepts the header's MarketType.
        this.onMarketClick = (Function1<MarketType, Unit>) onMarketClick;

        // id names the view being looked up, so the exception below reports whichever view is
        // missing.
        int id = R.id.is_market_checked;
        ImageView checkedImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.is_market_checked);
        if (checkedImage != null) {
            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
            if (titleText != null) {
                // bindItem reads the check image back as firstView and the title as secondView.
                binding = new ConstraintBinding((ConstraintLayout) itemView, checkedImage, titleText, 3);
                itemView.setOnClickListener(v -> {
                    // The header is read at click time, so a recycled holder reports its current
                    // market; a null item is ignored.
                    MarketHeader header = (MarketHeader) getItem();
                    if (header != null) {
                        this.onMarketClick.invoke(header.marketType);
                    }
                });
                return;
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(Object item) {
        MarketHeader data = (MarketHeader) item;
        TextView title = (TextView) this.binding.secondView;
        // A market without a label resource gets an empty title rather than null text.
        Number titleRes = LifecycleScopes.getMarketLabelResId(data.marketType);
        String titleText;
        if (titleRes != null) {
            titleText = this.context.getString(titleRes.intValue());
        } else {
            titleText = null;
        }
        title.setText(titleText == null ? "" : titleText);
        boolean enabled = data.enabled;
        title.setEnabled(enabled);
        // The title and the whole row both follow the header's enabled flag.
        this.binding.getRoot().setEnabled(enabled);

        ((ImageView) this.binding.firstView).setVisibility(
                data.checked ? View.VISIBLE : View.GONE);
    }
}
