package app.portfolio5;

import decimals.DecimalUtils;

import java.math.BigDecimal;
import java.util.Currency;

import app.money2.Money;
import app.money2.MoneyKt;

public final class AmountConverter {
    public static final Money convert(Money money, Money baseTotal) {
        // Without a base total there is nothing to scale, so the result is null and money is never
        // read.
        if (baseTotal == null) {
            return null;
        }

        BigDecimal base = DecimalUtils.BASE;
        // Ratio of money to DecimalUtils.BASE, kept to 12 decimal places; baseTotal is then scaled
        // by it.
        BigDecimal ratio = DecimalUtils.divide(money.getValue(), base, 12);
        Currency currency = MoneyKt.defaultCurrency;
        Money normalized = MoneyKt.normalize(Money.withValue(baseTotal, baseTotal.getValue().multiply(ratio)));
        // A zero result is reported as absent.
        if (DecimalUtils.isZero(normalized.getValue())) {
            return null;
        } else {
            return normalized;
        }
    }
}
