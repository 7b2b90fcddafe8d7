/*
 * Holds shared number-formatting constants and an injected Resources. The static block takes the
 * default-locale NumberFormat, casts it to DecimalFormat, and fixes exactly two decimals with a
 * "+" prefix for positive numbers. In a locale that uses a dot, 1.5 prints as +1.50.
 */
package app.format2;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class PriceFormatter {
    public static final BigDecimal HUNDRED;
    public static final DecimalFormat signedFormat;
    public final Resources resources;

    static {
        NumberFormat instance = NumberFormat.getInstance();
        DecimalFormat decimalFormat = (DecimalFormat) instance;
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setPositivePrefix("+");
        signedFormat = decimalFormat;
        HUNDRED = new BigDecimal(100);
    }

    public PriceFormatter(Resources resources2) {
        this.resources = resources2;
    }
}
