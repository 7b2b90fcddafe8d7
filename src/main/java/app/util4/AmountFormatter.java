/*
 * Converts between BigDecimal amounts and display text that uses a comma as the decimal separator
 * and a space for grouping. formatAmount goes through the shared amountFormat. parseAmount
 * reverses the display form by hand and returns null when no number results.
 */
package app.util4;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import decimals.DecimalUtils;

public final class AmountFormatter {

    public static final DecimalFormat amountFormat;

    static {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator(' ');
        // The pattern keeps at most two fraction digits and groups by thousands, so 1234.5 is
        // shown as "1 234,5".
        amountFormat = new DecimalFormat("#,###.##", decimalFormatSymbols);
    }

    public static final String formatAmount(BigDecimal bigDecimal) {
        String str = "0";
        // An amount that DecimalUtils does not report as present is shown as "0".
        if (DecimalUtils.isPresent(bigDecimal)) {
            str = bigDecimal.toString();
        }
        DecimalFormat decimalFormat = amountFormat;
        try {
            // The dot from BigDecimal.toString becomes a comma so that the formatter's own symbols
            // can parse it. For example, 1234.567 becomes "1234,567" and is shown as "1 234,57"
            // after the default half-even rounding.
            return decimalFormat.format(decimalFormat.parse(StringsKt.replace(str, ".", ",", false)));
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
    }

    public static final String removeWhitespace(String str) {
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (!CharsKt.isWhitespace(charAt)) {
                sb.append(charAt);
            }
        }
        return sb.toString();
    }

    public static final BigDecimal parseAmount(String str) {
        String trimmed;
        String replaced;
        // Null input gives null. Otherwise "1 234,50" becomes "1234.50" and then the number
        // 1234.50, while text that is not a number gives null.
        if (str != null && (replaced = StringsKt.replace(str, ",", ".", false)) != null && (trimmed = removeWhitespace(replaced)) != null) {
            return StringsKt.toBigDecimalOrNull(trimmed);
        }
        return null;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
