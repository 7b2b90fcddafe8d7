/*
 * Runnable that rebuilds the oferta input section's list with two cells: a price row and a
 * sum/amount input cell. It reads the one-lot quantity and the initial input values from the view
 * state, derives a lot cost and a whole number of lots from the two Money values, and replaces the
 * delegate adapter's items in one call.
 */
package ipo.trade.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ipo.trade.state.IpoTradeOfertaInputCellsViewState;

import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaPriceCell;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell;
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaInputSectionFragmentDelegate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.melrano.investor.R;

import app.cells.HeaderedItemList;

import app.money2.Money;

import formatting.IpoFormatter;

public final class OfertaCellsUpdater implements Runnable {
    @Nullable public final String label;
    @NonNull public final Money priceInfo;
    @NonNull public final Money sumInfo;
    @NonNull public final IpoTradeOfertaInputCellsViewState config;
    @NonNull public final IpoTradeOfertaInputSectionFragmentDelegate fragmentDelegate;

    public OfertaCellsUpdater(
            @NonNull final IpoTradeOfertaInputSectionFragmentDelegate delegate,
            @NonNull final Money price, @NonNull final Money sum, @Nullable final String label,
            @NonNull final IpoTradeOfertaInputCellsViewState aConfig) {
        fragmentDelegate = delegate;
        priceInfo = price;
        sumInfo = sum;
        this.label = label;
        config = aConfig;
    }

    @Override
    public void run() {
        final IpoTradeOfertaInputSectionFragmentDelegate delegate = fragmentDelegate;
        final HeaderedItemList adapter = delegate.adapter;
        final IpoTradeOfertaInputCellsViewState aConfig = config;
        final int lotSize = aConfig.getModel().getOneLotQuantity();
        final List builder = CollectionsKt.createListBuilder();
        final CharSequenceProvider label = new CharSequenceProvider(delegate.fragment.getString(R.string.ipo_trade_oferta_price_per_one));
        // The per-one label is paired with sumInfo, not priceInfo, and sumInfo is treated as the
        // price of a single unit throughout.
        final String oneStockPrice = IpoFormatter.INSTANCE.formatMoney(sumInfo);
        builder.add(new IpoTradeOfertaPriceCell(label, oneStockPrice, this.label));
        // The fifth argument is floor(priceInfo / (sumInfo × lotSize)), e.g. 1000 / (30 × 10) =
        // 3.33 → 3. A zero unit price or zero lot size throws ArithmeticException, as does a
        // quotient outside int range. The last argument is the cost of one lot, 300 in that
        // example.
        builder.add(new IpoTradeOfertaSumAmountCell(aConfig.getInputTypeIsSumInitial(), aConfig.getLotsInitial(), aConfig.getSumInitial(), lotSize,
                priceInfo.getValue().divide(sumInfo.getValue().multiply(BigDecimal.valueOf(lotSize)), 0, RoundingMode.DOWN).intValueExact(),
                priceInfo.getValue(), Currency.getInstance(priceInfo.getCurrency().getCurrencyCode()),
                aConfig.getError(), sumInfo.getValue().multiply(BigDecimal.valueOf(lotSize))));

        // Replaces every item at once, so any shimmer placeholders shown before are dropped.
        adapter.replaceItems(CollectionsKt.build(builder));
    }
}
