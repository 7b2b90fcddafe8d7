/*
 * Static helpers that format a bond price either as a percent string or as money; the order price
 * subtitle uses them for the step and the range. formatRange formats both ends with formatSingle
 * and combines them only when both succeed.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import app.money2.Money;
import app.money2.MoneyKt;

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;

import java.math.BigDecimal;
import java.util.Currency;

import ru.melrano.investor.R;

public final class BondPriceFormatter {
    public static final String formatSingle(Resources resources, BondUnitSelector selector, BigDecimal value, Currency currency) {
        // the selector at ordinal 2 means the value is given in percent
        if (selector != null && selector.ordinal() == 2) {
            // In percent mode the currency is ignored; a null value falls through to the final
            // null.
            if (value != null) {
                return resources.getString(R.string.order_price_percent, value);
            }
        } else if (value != null && currency != null) {
            Money money = new Money(value, currency);

            return MoneyKt.format(money, 0, 3);
        }

        return null;
    }

    public static final String formatRange(Resources resources, BigDecimal from, BigDecimal to, BondUnitSelector selector, Currency currency) {
        String fromStr = formatSingle(resources, selector, from, currency);
        String toStr = formatSingle(resources, selector, to, currency);
        // Example: from 95 and to 105 with a currency give one range string; if to is null, toStr
        // is null and the whole range is null.
        return fromStr != null && toStr != null ? resources.getString(R.string.order_price_range_format, fromStr, toStr) : null;
    }
}
