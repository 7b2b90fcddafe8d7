/*
 * Recomputes the subtitle under the lots input whenever the observed value changes. It reads every
 * input from BuyViewModel rather than from the emitted value, and posts an
 * AmountFieldSubtitleViewState with the text and an error flag to liveData. A valid entry shows
 * the lots converted to instrument units. An empty or invalid entry shows either a minimum-lots
 * message or a hint built from one lot's contents and the maximum affordable lots.
 */
package app.amount.ui;

import android.content.res.Resources;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import decimals.DecimalUtils;
import app.text4.TextFormatKt;
import inv.network.entity.enums.InstrumentType;
import inv.util.format.Money;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.models.domain.BondOffering;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;

public final class LotsHintObserver implements Observer<Object> {
    public final MutableLiveData liveData;
    public final BuyViewModel viewModel;

    public LotsHintObserver(MutableLiveData liveData, BuyViewModel buyViewModel) {
        this.liveData = liveData;
        this.viewModel = buyViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        String quantityString;
        BuyViewModel buyViewModel = this.viewModel;
        InstrumentCountFormatter instrumentCountFormatter = buyViewModel.instrumentCountFormatter;
        Money availableMoney = buyViewModel.getAvailableMoney();
        // The number of lots the available money buys, with a negative result clamped to 0;
        // calculateLots is evaluated twice.
        long maxLots = buyViewModel.calculateLots(buyViewModel.getAvailableMoney().getValue()) > 0 ? buyViewModel.calculateLots(buyViewModel.getAvailableMoney().getValue()) : 0L;
        InstrumentType instrumentType = buyViewModel.getInstrumentType();
        int lotSize = buyViewModel.getLotSize();
        String currencyCode = buyViewModel.currencyCode;
        // A blank currency code is treated as absent, so formatInstrumentCount uses the generic
        // plural instead of calling Currency.getInstance.
        if (StringsKt.isBlank(currencyCode)) {
            currencyCode = null;
        }
        long lotsCount = buyViewModel.lotsCount;
        BondOffering bondOffering = buyViewModel.bondOffering;
        BigDecimal price = buyViewModel.getPrice().getValue();
        instrumentCountFormatter.getClass();
        // Without a bond offering, IOS rules are off and both minimums are zero.
        boolean isIos = bondOffering != null ? bondOffering.isIos() : false;
        int minLots = bondOffering != null ? bondOffering.getMinLotsToBuy() : 0;
        BigDecimal minInvestmentAmount;
        if (bondOffering == null || (minInvestmentAmount = bondOffering.getMinInvestmentAmount()) == null) {
            minInvestmentAmount = BigDecimal.ZERO;
        }
        // Set only for IOS with a partly entered count under the minimum: minLots 10 with
        // lotsCount 3 gives 1, while lotsCount 0 or 10 gives 0.
        int belowMinLots = (isIos && lotsCount > 0 && lotsCount < ((long) minLots)) ? 1 : 0;
        // Going over maxLots counts as an error only when the price is non-zero, so a zero price
        // never flags an over-limit entry.
        boolean hasError = (lotsCount > maxLots && !DecimalUtils.isZero(price)) || belowMinLots != 0;
        // Zero or negative lots also take the hint path, but they set no error flag unless one of
        // the checks above already did.
        if (hasError || lotsCount <= 0) {
            if (belowMinLots != 0) {
                quantityString = instrumentCountFormatter.resources.getString(R.string.minimum_lots_count, String.valueOf(minLots));
            } else {
                // Describes a single lot: lotSize 10 for a stock gives the stock plural for 10.
                String countText = instrumentCountFormatter.formatInstrumentCount(instrumentType, lotSize, isIos, currencyCode);
                // For IOS with available money below the minimum investment amount, the lots part
                // is the zero form of the lots plural. In the other branches it is the lots plural
                // for maxLots, e.g. 7 gives the form for 7.
                String lotsText = (!isIos || availableMoney.getValue().compareTo(minInvestmentAmount) >= 0) ? (!isIos || availableMoney.getValue().compareTo(minInvestmentAmount) < 0 || minLots <= 0) ? (!isIos || lotsCount != 0) ? TextFormatKt.formatQuantity(instrumentCountFormatter.resources, R.plurals.lots_plural, maxLots, Long.valueOf(maxLots)) : ((long) minLots) <= 1 || maxLots <= ((long) minLots) ? TextFormatKt.formatQuantity(instrumentCountFormatter.resources, R.plurals.lots_plural, maxLots, Long.valueOf(maxLots)) : instrumentCountFormatter.resources.getString(R.string.lots_interval_pattern, Integer.valueOf(minLots), Long.valueOf(maxLots)) : TextFormatKt.formatQuantity(instrumentCountFormatter.resources, R.plurals.lots_plural, maxLots, Long.valueOf(maxLots)) : instrumentCountFormatter.resources.getQuantityString(R.plurals.lots_plural, 0, 0);
                Resources resources = instrumentCountFormatter.resources;
                quantityString = resources.getString(R.string.number_lots_desc, countText, lotsText);
            }
        } else {
            // A valid entry is converted to units: 4 lots with lotSize 10 are formatted as 40.
            quantityString = instrumentCountFormatter.formatInstrumentCount(instrumentType, lotsCount * lotSize, isIos, currencyCode);
        }
        this.liveData.setValue(new AmountFieldSubtitleViewState(quantityString, hasError));
    }
}
