/*
 * Binds one MarketDepthItem row of a market depth list: the amount text (price, plus yield when
 * present), the quantity on the buy or sell side, and a bar whose opacity and guideline position
 * scale with relateByMax. The constructor resolves six child views and fails at once if any is
 * missing. bindItem clears both quantity texts before filling one, so a reused row keeps no stale
 * side. A throttled click listener is installed only when an amount callback was given.
 */
package app.market4;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.binding.views.MarketDepthItemBinding;
import androidx.viewbinding.ViewBindings;
import app.chart.ui.ActionClickListener;
import app.clicks2.ClickListeners;
import app.clicks2.ResourceText;
import app.recycler.BaseViewHolder;
import depth.state.MarketDepthItem;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melrano.investor.R;

public final class MarketDepthViewHolder extends BaseViewHolder {
    public final Function2<BigDecimal, Boolean, Unit> onAmountClick;
    public final MarketDepthItemBinding binding;

    public MarketDepthViewHolder(View view, Function2<? super BigDecimal, ? super Boolean, Unit> onAmountClick) {
        super(view);
        // The unchecked cast narrows the wildcard type for storage. The value may be null, and
        // bindItem checks for that.
        this.onAmountClick = (Function2<BigDecimal, Boolean, Unit>) onAmountClick;
        // id is reassigned before each lookup, so the exception at the end names the first view
        // that is missing.
        int id = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.tvAmount;
            TextView amount = (TextView) ViewBindings.findChildViewById(view, id);
            if (amount != null) {
                id = R.id.tvBuy;
                TextView buy = (TextView) ViewBindings.findChildViewById(view, id);
                if (buy != null) {
                    id = R.id.tvSell;
                    TextView sell = (TextView) ViewBindings.findChildViewById(view, id);
                    if (sell != null) {
                        id = R.id.vLineBuy;
                        View lineBuy = ViewBindings.findChildViewById(view, id);
                        if (lineBuy != null) {
                            id = R.id.vLineSell;
                            View lineSell = ViewBindings.findChildViewById(view, id);
                            if (lineSell != null) {
                                this.binding = new MarketDepthItemBinding(root, guideline, root, amount, buy, sell, lineBuy, lineSell);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // This line is reached only when a lookup returned null; getResourceName turns the id into
        // a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindItem(Object o) {
        MarketDepthItem item = (MarketDepthItem) o;
        MarketDepthItemBinding binding = this.binding;
        binding.tvSell.setText("");
        TextView tvBuy = binding.tvBuy;
        tvBuy.setText("");
        Resources resources = itemView.getResources();
        CharSequence price = item.getPriceFormatted().resolve(resources);
        ResourceText yieldFormat = item.getYield();
        CharSequence yield;
        if (yieldFormat != null) {
            yield = yieldFormat.resolve(resources);
        } else {
            yield = null;
        }
        // With a yield, the format string combines price and yield; without one, the amount shows
        // the price alone.
        CharSequence amountText = yield != null
                ? resources.getString(R.string.market_depth_amount_yield_format, price, yield) : price;
        binding.tvAmount.setText(amountText);
        View guideline = binding.guideline;
        View lineBuy = binding.vLineBuy;
        View lineSell = binding.vLineSell;
        String quantity = item.getQuantity();
        float relateByMax = item.getRelateByMax();
        // Line opacity and guideline position follow the item's share of the maximum
        switch (item.getType()) {
            case BUY:
                tvBuy.setText(quantity);
                // Opacity runs from 0.05 at relateByMax 0 to 0.16 at 1. For example, at 0.5 it is
                // 0.16 - 0.5 * 0.11 = 0.105. Visibility values 0 and 8 are VISIBLE and GONE.
                lineBuy.setAlpha(0.16F - (1 - relateByMax) * 0.11F);
                lineBuy.setVisibility(0);
                lineSell.setVisibility(8);
                ((Guideline) guideline).setGuidelinePercent(relateByMax / 2);
                break;
            // Every type other than BUY is laid out as the sell side.
            default:
                binding.tvSell.setText(quantity);
                lineSell.setAlpha(0.16F - (1 - relateByMax) * 0.11F);
                lineBuy.setVisibility(8);
                lineSell.setVisibility(0);
                ((Guideline) guideline).setGuidelinePercent(1 - relateByMax / 2);
                break;
        }

        Function2<BigDecimal, Boolean, Unit> onAmountClick = this.onAmountClick;
        View container = binding.marketContainer;
        // Clearing the listener when there is no callback removes one set by an earlier bind of
        // this reused holder.
        if (onAmountClick != null) {
            ClickListeners.setThrottledClickListener(new ActionClickListener(19, this, item), (ConstraintLayout) container);
        } else {
            ((ConstraintLayout) container).setOnClickListener(null);
        }
    }
}
