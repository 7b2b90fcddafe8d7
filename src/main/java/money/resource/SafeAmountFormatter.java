/*
 * Formats an amount with DEFAULT_FORMAT, optionally prefixed and followed by a currency symbol,
 * and falls back to the raw text when the value is null or not a number.
 */
package money.resource;

import amountformat.AmountFormatUtils;

import androidx.annotation.Nullable;

import app.util.TextUtils2;

import java.math.BigDecimal;

import ru.melrano.mobile.core.models.data.base.money.Currency;

/**
 * Безопасно для BAD_VALUE, NULL (не вызывает exception)
 */
public final class SafeAmountFormatter implements AmountFormatter {
    @Override
    public final String formatAmount(@Nullable String prefix, @Nullable String value, @Nullable final Currency currency) {
        String prefixSep = "";
        if (prefix != null) {
            prefixSep = prefix + "\u00a0";
        }
        try {
            // new BigDecimal(null) throws NullPointerException and non-numeric text throws
            // NumberFormatException, and both land in the catch below.
            final BigDecimal bigDecimal = new BigDecimal(value);
            final String formatted = AmountFormatUtils.format(bigDecimal, AmountFormatUtils.DEFAULT_FORMAT);
            if (currency == null) {
                return prefixSep + formatted;
            }
            return prefixSep + formatted + "\u00a0" + currency.getSymbol();
        } catch (NullPointerException | NumberFormatException e) {
            // The fallback keeps the same layout and shows a null value as empty, so a null value
            // with a prefix and no currency gives just the prefix and the space.
            return TextUtils2.newBuilder(prefixSep)
                .append(value == null ? "" : value)
                .append(currency == null ? "" : "\u00a0" + currency.getSymbol())
                .toString();
        }
    }
}
