package amountformat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Parses and formats amounts the Russian way: groups split by a no-break space, a comma before
 * the fraction.
 */
public final class AmountFormatUtils {

    /** Groups, and always two fraction digits: 12 345,50. */
    public static final String DEFAULT_FORMAT = "#,##0.00";

    /** Groups, and only the fraction digits the value has: 12 345,5. */
    public static final String PLAIN_FORMAT = "#,##0.##########";

    private static final Locale RU = new Locale("ru", "RU");

    private AmountFormatUtils() {
    }

    /**
     * Reads an amount, or gives null for text that is no number. With localized, the text uses
     * the Russian decimal separator; otherwise whitespace is dropped and a comma counts as a dot.
     */
    public static BigDecimal parse(String value, boolean localized) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        if (localized) {
            DecimalFormat format = new DecimalFormat("#,##0.##########", DecimalFormatSymbols.getInstance(RU));
            format.setParseBigDecimal(true);
            String text = value.trim();
            ParsePosition position = new ParsePosition(0);
            Object number = format.parse(text, position);
            return number instanceof BigDecimal && position.getIndex() == text.length() ? (BigDecimal) number : null;
        }
        try {
            return new BigDecimal(value.replaceAll("\\s", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Formats value with one of the patterns above. */
    public static String format(BigDecimal value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(RU)).format(value);
    }
}
