/*
 * Formats an amount string with PLAIN_FORMAT and appends the currency symbol after a non-breaking
 * space. It returns null when the value is blank or the currency is missing or EMPTY.
 */
package money.resource;

import amountformat.AmountFormatUtils;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class PlainCurrencyFormatter implements CurrencyFormatter {
    @Override
    public final String formatWithCurrency(@Nullable String value, @Nullable Currency currency) {
        if (value == null || StringsKt.isBlank(value)) {
            return null;
        }
        if (currency == null) {
            return null;
        }
        final String symbol = currency.getSymbol();
        // Currency.EMPTY, which the resolver returns for an empty code, yields null just as a
        // missing currency does.
        if (currency == Currency.EMPTY) {
            return null;
        }
        try {
            // clean up
            final StringBuilder sb = new StringBuilder();
            // Strips every whitespace character before parsing, so "1 000.5" becomes "1000.5".
            for (int i = 0; i < value.length(); i++) {
                final char ch = value.charAt(i);
                if (!CharsKt.isWhitespace(ch)) {
                    sb.append(ch);
                }
            }
            final String input = sb.toString();
            // 2 format
            final BigDecimal bigDecimal = AmountFormatUtils.parse(input, false);
            // If AmountFormatUtils.parse returns null, the stripped string goes to the BigDecimal
            // constructor directly, which throws NumberFormatException for non-numeric text.
            final String formatted = AmountFormatUtils.format(bigDecimal == null ? new BigDecimal(input) : bigDecimal, AmountFormatUtils.PLAIN_FORMAT);
            return formatted + "\u00a0" + symbol;
        } catch (NumberFormatException e) {
            // Unparseable input is not dropped: the original value, with its whitespace intact, is
            // returned with the symbol appended.
            return value + "\u00a0" + symbol;
        }
    }
}
