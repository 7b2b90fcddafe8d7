/*
 * Builds the editable order price view object from a price section paired with optional market
 * data. The shown value is the entered price for the current unit mode, falling back to the market
 * price and then to zero. The unit suffix and currency symbol come from the section's currency,
 * and the subtitle is delegated to OrderPriceSubtitleConverter. The untyped convert only casts and
 * forwards to the typed one.
 */
package app.orderprice.ui;

import app.trade.order.OrderPriceEditable;

import converter.Converter;

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;
import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection;
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.Pair;

import app.locale.AppLocale;

import order.price.OrderPrice;
import order.price.OrderPriceFormatter;

import org.jetbrains.annotations.NotNull;

import ru.pellalor.nova.core.utils.CharSequenceResProvider;
import ru.melrano.investor.R;

import unnamed.CommonUtils2;

public final class OrderPriceConverter extends Converter {
    public final OrderPriceSubtitleConverter subtitleConverter;

    public OrderPriceConverter(@NotNull OrderPriceSubtitleConverter subtitleConverter) {
        this.subtitleConverter = subtitleConverter;
    }

    public OrderPriceEditable convert(Pair<OrderPriceSection.Data, TradeMarketData> pair) {
        OrderPriceSection.Data block = pair.getFirst();
        TradeMarketData marketData = pair.getSecond();

        // Without market data there is no fallback price, so an empty entry becomes zero.
        BigDecimal marketPrice = marketData != null
                ? OrderPriceFormatter.selectRawValue(marketData, block.bondUnitSelector) : null;

        boolean error = block.getError();
        BondUnitSelector selector = block.bondUnitSelector;
        BigDecimal value;
        // When the selector is PERCENT, the price is in percent and sumInPercent is used. A
        // null selector means money mode.
        if (selector == BondUnitSelector.PERCENT) {
            value = block.sumInPercent;
        } else {
            value = block.sum;
        }

        // Example: in percent mode with sumInPercent null and a market price of 101.5, the value
        // shown is 101.5; with no market data it is 0.
        BigDecimal sum = value;
        if (sum == null) {
            sum = marketPrice != null ? marketPrice : BigDecimal.ZERO;
        }

        Currency currency = block.currency;
        String currencySymbol;
        // currencySymbol is taken from the currency even in percent mode; only suffix switches to
        // "%".
        if (currency != null) {
            currencySymbol = currency.getSymbol(AppLocale.locale);
        } else {
            currencySymbol = null;
        }

        if (currencySymbol == null) {
            currencySymbol = "";
        }

        CharSequenceResProvider hint = new CharSequenceResProvider(R.string.order_price_hint);
        // May be null, since OrderPriceSubtitleConverter returns null when the section has no
        // currency.
        String subtitle = this.subtitleConverter.convert(block);
        Integer fractionDigits = CommonUtils2.getFractionDigits(block.step);
        // When CommonUtils2.getFractionDigits returns null, two decimal places are allowed.
        int nonZeroMantissaMaxLength = fractionDigits != null ? fractionDigits.intValue() : 2;

        String suffix = null;
        if (selector == BondUnitSelector.PERCENT) {
            suffix = "%";
        } else {
            if (currency != null) {
                suffix = currency.getSymbol(AppLocale.locale);
            }

            if (suffix == null) {
                suffix = "";
            }
        }

        return new OrderPriceEditable(error, sum, currencySymbol, nonZeroMantissaMaxLength, hint, subtitle, suffix);
    }

    @Override
    public Object convert(Object it) {
        // Raw cast: input that is not a Pair fails with ClassCastException.
        return this.convert((Pair)it);
    }
}
