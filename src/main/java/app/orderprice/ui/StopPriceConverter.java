/*
 * Builds the stop price view object from a stop price section paired with an error flag. It picks
 * the price for the current unit mode and the unit label, either "%" or the currency symbol. It
 * also derives input limits for the integer and fraction digits. The section's change data,
 * nominal, step, range, currency and selector pass through unchanged, and the subtitle comes from
 * OrderStopPriceConverter.
 */
package app.orderprice.ui;

import app.trade.order.OrderStopPriceVo;

import converter.Converter;

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;
import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection;
import inv.feature.tradeoperations.impl.domain.models.PriceChangeDirection;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

import app.locale.AppLocale;

import order.price.OrderPrice;

import org.jetbrains.annotations.NotNull;

import unnamed.CommonUtils2;

public final class StopPriceConverter extends Converter {
    public final OrderStopPriceConverter subtitleConverter;

    public StopPriceConverter(@NotNull OrderStopPriceConverter subtitleConverter) {
        this.subtitleConverter = subtitleConverter;
    }

    public OrderStopPriceVo convert(Pair<OrderStopPriceSection.Data, Boolean> pair) {
        OrderStopPriceSection.Data in = pair.getFirst();
        // A null Boolean here throws NullPointerException on unboxing.
        boolean error = pair.getSecond().booleanValue();
        BigDecimal priceValue = in.sum;
        BondUnitSelector selector = in.bondUnitSelector;
        // Only PERCENT switches to sumInPercent; a null selector keeps sum.
        if (selector == BondUnitSelector.PERCENT) {
            priceValue = in.sumInPercent;
        }

        String subtitle = subtitleConverter.convert(in);
        float pricePercentChange = in.pricePercentChange;
        PriceChangeDirection priceChangeDirection = in.priceChangeDirection;
        String unitSymbol;
        if (selector == BondUnitSelector.PERCENT) {
            // Same rule as OrderPriceConverter's suffix: "%" in percent mode, otherwise the
            // currency symbol for AppLocale.locale, otherwise empty.
            unitSymbol = "%";
        } else {
            Currency unitCurrency = in.currency;
            if (unitCurrency != null) {
                unitSymbol = unitCurrency.getSymbol(AppLocale.locale);
            } else {
                unitSymbol = null;
            }

            if (unitSymbol == null) {
                unitSymbol = "";
            }
        }

        String priceUnit = unitSymbol;
        BondUnitSelector bondUnitSelector = in.bondUnitSelector;
        boolean priceChangeDirectionFixed = in.priceChangeDirectionFixed;
        Integer fractionDigits = CommonUtils2.getFractionDigits(in.step);
        // Two fraction digits are allowed when CommonUtils2.getFractionDigits returns null.
        int nonZeroMantissaMaxLength = fractionDigits != null ? fractionDigits.intValue() : 2;
        // Stays null when the range has no upper bound, so no integer-digit limit is passed.
        Integer intPartMaxLength = null;
        if (in.to != null) {
            BigDecimal absTo = in.to.abs();
            if (absTo != null) {
                String toText = absTo.toString();
                if (toText != null) {
                    // The dot is escaped because split takes a regex; an unescaped "." would match
                    // every character and leave no parts to read.
                    List parts = java.util.Arrays.asList(toText.split("\\."));
                    if (parts != null) {
                        String intPart = (String) parts.get(0);
                        if (intPart != null) {
                            // Example: to = -1234.50 gives abs 1234.50, text "1234.50", integer
                            // part "1234" and a limit of 4; to = 100 gives 3.
                            intPartMaxLength = intPart.length();
                        }
                    }
                }
            }
        }

        Currency currency = in.currency;
        BigDecimal faceValue = in.nominal;
        BigDecimal stepValue = in.step;
        BigDecimal startValue = in.from;
        BigDecimal endValue = in.to;

        return new OrderStopPriceVo(
                priceValue,
                pricePercentChange,
                priceChangeDirection,
                stepValue,
                startValue,
                endValue,
                faceValue,
                currency,
                bondUnitSelector,
                error,
                priceChangeDirectionFixed,
                intPartMaxLength,
                nonZeroMantissaMaxLength,
                priceUnit,
                subtitle
        );
    }

    @Override
    public Object convert(Object it) {
        // Raw cast: input that is not a Pair fails with ClassCastException.
        return this.convert((Pair)it);
    }
}
