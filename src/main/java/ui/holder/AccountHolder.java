/*
 * Recycler row holder for one market's currency balance: a flag, the amount, an optional blocked
 * sum with its icon, and an accent background. The constructor finds the four child views by id,
 * builds a MarketCurrencyRowBinding from them and installs a click listener that reports the bound
 * item's market type. bindItem then fills those views from a MarketCurrencyViewState. Both casts
 * assume that the bound item is a MarketCurrencyViewState.
 */
package ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.MarketCurrencyRowBinding;

import androidx.viewbinding.ViewBindings;
import app.portfolio.currency.CurrencyFlags;
import app.recycler.BaseViewHolder;

import inv.util.format.Money;
import inv.util.instruments.MarketType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import market.currency.MarketCurrencyViewState;

import ru.melrano.investor.R;

import ui.common.ThemeAttrs;

public final class AccountHolder extends BaseViewHolder {

    public final Function1<MarketType, Unit> onMarketClick;
    public final MarketCurrencyRowBinding binding;

    @SuppressWarnings("unchecked")
    public AccountHolder(View itemView, Function1<? super MarketType, Unit> onMarketClick) {
        super(itemView);
        // The unchecked cast narrows the wildcard so that invoke accepts a MarketType; here it
        // only ever receives MarketType values.
        this.onMarketClick = (Function1<MarketType, Unit>) onMarketClick;

        // id tracks the view currently being looked up, so when a lookup returns null, the
        // exception below names exactly that view.
        int id = R.id.ivBlock;
        ImageView blockedImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivBlock);
        if (blockedImage != null) {
            id = R.id.ivFlag;
            ImageView flagImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivFlag);
            if (flagImage != null) {
                id = R.id.tvBalance;
                TextView balanceText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvBalance);
                if (balanceText != null) {
                    id = R.id.tvBlockedSum;
                    TextView blockedSumText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvBlockedSum);
                    if (blockedSumText != null) {
                        // bindItem reads these views back as primaryView for the blocked icon,
                        // quaternaryView for the flag, secondaryView for the balance and
                        // tertiaryView for the blocked sum.
                        binding = new MarketCurrencyRowBinding((ConstraintLayout) itemView, blockedImage, flagImage,
                                balanceText, blockedSumText);
                        itemView.setOnClickListener(v -> {
                            // The item is read at click time, not when the listener is set, so a
                            // recycled holder reports its current row. A null item is ignored.
                            MarketCurrencyViewState viewState = (MarketCurrencyViewState) getItem();
                            if (viewState != null) {
                                this.onMarketClick.invoke(viewState.getMarketType());
                            }
                        });
                        // Returning here skips the failure path. binding is assigned only on this
                        // path, which its final declaration requires.
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above failed.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(Object item) {
        MarketCurrencyViewState marketCurrencyViewState = (MarketCurrencyViewState) item;
        // The accent color is resolved from the theme only for rows that ask for a background; the
        // others are transparent so the list background shows through.
        int color = marketCurrencyViewState.getHasBackground()
                ? ThemeAttrs.resolveColor(R.attr.backgroundAccountAmount, context)
                : Color.TRANSPARENT;

        this.binding.getRoot().setBackgroundColor(color);
        ImageView imageFlag = (ImageView) this.binding.quaternaryView;
        Integer flagRes = CurrencyFlags.getFlagResId(marketCurrencyViewState.getCurrencyType());
        // A currency without a flag resource gets 0, which clears the image.
        imageFlag.setImageResource(flagRes != null ? flagRes.intValue() : 0);

        TextView moneyAmount = (TextView) this.binding.secondaryView;
        moneyAmount.setText(marketCurrencyViewState.getAmount().format());
        boolean isAvailable = marketCurrencyViewState.isAvailable();
        // Unavailable amounts are drawn in the disabled state.
        moneyAmount.setEnabled(isAvailable);

        TextView blockedSum = (TextView) this.binding.tertiaryView;
        Money blocked = marketCurrencyViewState.getBlocked();
        // The blocked text and its icon share one null check, so a holder reused from a blocked
        // row hides both when the new row has no blocked sum.
        blockedSum.setVisibility(blocked != null ? View.VISIBLE : View.GONE);
        ((ImageView) this.binding.primaryView).setVisibility(blocked != null ? View.VISIBLE : View.GONE);

        if (blocked != null) {
            blockedSum.setText(blocked.format());
        }

        // The row itself is enabled only when the amount is available.
        this.binding.getRoot().setEnabled(isAvailable);
    }
}
