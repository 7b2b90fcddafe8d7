/*
 * Turns a stop-order price section into one display line, or null when the section has no currency
 * or nothing to show. Up to three optional parts are built from the section data and joined with
 * the separator string. Null parts are dropped, so no dangling separators appear.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import inv.feature.melmero.impl.data.api.dto.sections.OrderStopPriceSection;

import java.math.BigDecimal;
import java.util.Currency;

import kotlin.collections.CollectionsKt;

import converter.Converter;

import app.money2.Money;
import app.money2.MoneyKt;

import ru.melrano.investor.R;

public final class OrderStopPriceConverter extends Converter<OrderStopPriceSection.Data, String> {

    public final Resources resources;

    public OrderStopPriceConverter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String convert(OrderStopPriceSection.Data data) {
        Currency currency = data.currency;
        String result;
        // Without a currency none of the money or bond-unit parts can be formatted, so the whole
        // line is absent.
        if (currency == null) {
            return null;
        }
        String nominal;
        String step;
        String priceRange;
        String formatted;
        {
            nominal = null;
            BigDecimal nominalValue = data.nominal;
            if (nominalValue != null) {
                nominal = resources.getString(
                        R.string.order_price_nominal_format,
                        MoneyKt.format(new Money(nominalValue, currency), 0, 3)
                );
            }
            step = BondPriceFormatter.formatSingle(resources, data.bondUnitSelector, data.step, data.currency);
            // A null step from BondPriceFormatter stays null and is left out; otherwise it is
            // wrapped in the step label.
            if (step != null) {
                step = resources.getString(R.string.order_price_step_format, step);
            }
            priceRange = BondPriceFormatter.formatRange(resources, data.from, data.to, data.bondUnitSelector, data.currency);

            // listOfNotNull skips missing parts: with only a step and a range present, the result
            // is step, separator, range.
            formatted = String.join(
                    resources.getString(R.string.order_price_separator),
                    CollectionsKt.listOfNotNull(new String[]{nominal, step, priceRange})
            );
            result = null;
            // When all three parts are null the join is empty, and that is reported as null rather
            // than an empty string.
            int length = formatted.length();
            boolean b = true;
            if (length <= 0) {
                b = false;
            }
            if (b) {
                result = formatted;
            }
        }
        return result;
    }
}
