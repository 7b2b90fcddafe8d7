/*
 * Orders instrument holders by the same amount as the ascending variant, largest first. For a
 * bond, with bondsByPrice set, the amount is the price-stepped valid value. For anything else, it
 * is the step times the exchange rate for its currency. Each element is cast to InstrumentHolder,
 * so any other element type throws ClassCastException.
 */
package app.portfolio9;

import inv.network.ExchangeRateGetter;
import inv.network.entity.enums.InstrumentType;
import inv.network.entity.instrument.InstrumentKt;

import java.math.BigDecimal;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import decimals.DecimalUtils;
import app.instrument5.InstrumentHolder;

public final class ByAmountDescending<T> implements Comparator<T> {

    public final boolean bondsByPrice;
    public final ExchangeRateGetter exchangeRates;

    public ByAmountDescending(boolean bondsByPrice, ExchangeRateGetter exchangeRateGetter) {
        this.bondsByPrice = bondsByPrice;
        this.exchangeRates = exchangeRateGetter;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        InstrumentHolder instrumentHolder = (InstrumentHolder) obj;
        InstrumentHolder instrumentHolder2 = (InstrumentHolder) obj2;
        // The amount comes from the second argument and is compared against the first, which
        // reverses the order. Example: amounts 900 and 500 sort as 900, 500.
        BigDecimal amount = InstrumentKt.getInstrumentType(instrumentHolder2.getInstrumentInfo().getInstrument()) == InstrumentType.BOND && this.bondsByPrice
                ? DecimalUtils.applyPriceStep(instrumentHolder2.getInstrumentInfo().getValue().getValidValue(), instrumentHolder2.getInstrumentInfo().getValue().getPriceStep())
                : instrumentHolder2.getInstrumentInfo().getStep().multiply(this.exchangeRates.invoke(InstrumentKt.getCurrencyType(instrumentHolder2.getInstrumentInfo().getInstrument())));
        // compareValues ranks null lowest, so with the arguments swapped a holder with a null
        // amount ends up last.
        return ComparisonsKt.compareValues(amount, InstrumentKt.getInstrumentType(instrumentHolder.getInstrumentInfo().getInstrument()) == InstrumentType.BOND && this.bondsByPrice
                ? DecimalUtils.applyPriceStep(instrumentHolder.getInstrumentInfo().getValue().getValidValue(), instrumentHolder.getInstrumentInfo().getValue().getPriceStep())
                : instrumentHolder.getInstrumentInfo().getStep().multiply(this.exchangeRates.invoke(InstrumentKt.getCurrencyType(instrumentHolder.getInstrumentInfo().getInstrument()))));
    }
}
