/*
 * Amount watcher whose validity check enforces optional inclusive bounds on a BigDecimal amount.
 * The remaining constructor inputs go straight to CurrencyAmountWatcher.
 */
package app.limit;

import app.callback2.CallbackDispatcher;
import app.util.ActionDispatcher;

import java.math.BigDecimal;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class AmountLimit extends CurrencyAmountWatcher {
    public final BigDecimal minAmount;
    public final BigDecimal maxAmount;

    public AmountLimit(final CallbackDispatcher dispatcher, final ActionDispatcher router, final Currency currency, final BigDecimal amount, final BigDecimal minAmount, final Integer maxFractionalDigit) {
        super(dispatcher, router, currency, amount, maxFractionalDigit);
        this.minAmount = minAmount;
        this.maxAmount = null;
    }

    @Override
    public boolean isValid(final BigDecimal bigDecimal) {
        // compareTo ignores scale, so the bounds are inclusive: with minAmount 100, an amount of
        // 100.00 passes and 99.99 fails. A null bound is skipped. A null amount with a non-null
        // bound throws NullPointerException.
        if (minAmount != null && minAmount.compareTo(bigDecimal) > 0) {
            return false;
        } else if (maxAmount != null && maxAmount.compareTo(bigDecimal) < 0) {
            return false;
        } else {
            return true;
        }
    }
}
