/*
 * Scales a base total by an amount's share of DecimalUtils.BASE and normalizes the result. An
 * absent base total or a zero result comes back as null.
 */
package app.portfolio5;

import decimals.DecimalUtils;

import java.math.BigDecimal;
import java.util.Currency;

import app.money2.Money2;
import app.money2.MoneyKt;

public final class AmountConverter {
    public static final Money2 convert(Money2 money, Money2 baseTotal) {
        if (baseTotal == null) {
            return null;
        }

        BigDecimal base = DecimalUtils.BASE;
        // The division keeps 12 decimal places; if money.value equals BASE, the ratio is 1 and the
        // result carries baseTotal's value.
        BigDecimal ratio = DecimalUtils.divide(money.value, base, 12);
        Currency currency = MoneyKt.defaultCurrency;
        Money2 normalized = MoneyKt.normalize(Money2.withValue(baseTotal, baseTotal.value.multiply(ratio)));
        // A zero result is reported as absent.
        if (DecimalUtils.isZero(normalized.value)) {
            return null;
        } else {
            return normalized;
        }
    }
}
