/*
 * Formats numbers for display, using two constructors that fill the same Object fields with
 * different kinds of values. The Locale constructor stores two NumberFormats and a currency
 * symbol, which formatAmount, formatPercent and formatSigned depend on. The State constructor
 * stores a State, another CurrencyFormatter and a snapshot of the state's value, which isLeaf
 * depends on. Each method casts the fields to one of these kinds, so it works only on an instance
 * built by the matching constructor.
 */
package app.textstyle;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import androidx.compose.runtime.State;

public final class CurrencyFormatter {
    public final Object amountFormat; public final Object currencySymbol;
    public final Object percentFormat;

    public CurrencyFormatter(State state, CurrencyFormatter formatter) {
        this.amountFormat = state;
        this.percentFormat = formatter;
        this.currencySymbol = state.getValue();
    }

    public CurrencyFormatter(Locale locale, Currency currency, int maxFractionDigits) {
        NumberFormat currencyFormat = NumberFormat.getNumberInstance(locale);
        // The minimum of 0 drops trailing zeros: with a maximum of 2, 5.50 prints as 5.5 and 5 as
        // 5.
        currencyFormat.setMinimumFractionDigits(0);
        currencyFormat.setMaximumFractionDigits(maxFractionDigits);
        this.amountFormat = currencyFormat;

        NumberFormat percentFormat = NumberFormat.getNumberInstance(locale);
        percentFormat.setMinimumFractionDigits(0);
        percentFormat.setMaximumFractionDigits(2);
        this.percentFormat = percentFormat;

        String symbol = currency.getSymbol(locale);
        this.currencySymbol = symbol;
    }

    public final String formatAmount(String value, BigDecimal amount) {
        // The NumberFormat is followed by a space and the caller's text, e.g. 1234.5 with "pts"
        // under Locale.US gives "1,234.5 pts".
        return ((NumberFormat)amountFormat).format(amount) + " " + value;
    }

    public final String formatPercent(BigDecimal amount) {
        // The sign is dropped by abs() before formatting, e.g. -3.456 under Locale.US gives
        // "3.46%".
        return ((NumberFormat)percentFormat).format(amount.abs()) + "%";
    }

    /**
     * This returns true when the State's current value is no longer the same object (by ==) as the
     * snapshot taken at construction. If it is unchanged, the result is true only when a chained
     * formatter exists and is itself a leaf; a null chain gives false.
     */
    public final boolean isLeaf() {
        if (((State)amountFormat).getValue() == currencySymbol) {

            Object node = this.percentFormat;
            if (node == null) {
                return false;
            }
            CurrencyFormatter formatter = (CurrencyFormatter) node;
            if(!formatter.isLeaf()) {
                return false;
            }
        }
        return true;
    }

    public final String formatSigned(String prefixSuffix, BigDecimal value) {
        StringBuilder sb = new StringBuilder();
        // "+" is added only for values above zero. Negatives get their minus from NumberFormat,
        // and zero gets no sign, e.g. 12 gives "+12 pts" and -12 gives "-12 pts".
        if (value.compareTo(BigDecimal.ZERO) > 0) {
            sb.append("+");
        }

        NumberFormat formatNumber = (NumberFormat)amountFormat;
        String str = formatNumber.format(value);
        sb.append(str);

        sb.append(" ");
        sb.append(prefixSuffix);

        return sb.toString();
    }
}
