/*
 * Turns a BigDecimal into locale-formatted text: it rounds the value itself, returns "0" for
 * values that round to zero, falls back to formatting the unrounded value and then to toString
 * when formatting throws, and finally adjusts the sign characters.
 */
package app.format4;

import apollo.json.helper.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import kotlin.text.StringsKt;

import logging.Logger2;
import decimals.DecimalUtils;
import app.locale.AppLocale;
import kotlin.Result;
import kotlin.ResultKt;

public final class DecimalFormatter {
    /**
     * Formats with the app locale; negative values use the minus sign U+2212,
     * positive values get a leading plus when withDsPlus is set.
     */
    public static String formatNumber(BigDecimal value, int maxScale, int minScale, boolean withDsPlus) {
        NumberFormat format = NumberFormat.getNumberInstance(AppLocale.locale);
        // Minimum is set before maximum, so when minScale exceeds maxScale NumberFormat ends with
        // both equal to maxScale.
        format.setMinimumFractionDigits(minScale);
        format.setMaximumFractionDigits(maxScale);
        // Rounding here fixes HALF_UP instead of the formatter's default HALF_EVEN: 2.345 at
        // maxScale 2 gives 2.35, not 2.34.
        BigDecimal rounded = value.setScale(maxScale, RoundingMode.HALF_UP);
        if (rounded == null) {
            rounded = value;
        }
        // Checked after rounding, so 0.004 at maxScale 2 returns plain "0" with no sign and no
        // minScale digits.
        if (DecimalUtils.isZero(rounded)) {
            return "0";
        }
        String result;
        try {
            result = format.format(rounded);
        } catch (Throwable th2) {
            Thread thread = Thread.currentThread();
            Logger2.root.errorWithThrowable(th2, "failed for " + value + " with params: maxScale = " + maxScale + ", minScale = " + minScale + ", shouldPrintTrailingNumbersWhenZero = " + false + ", withDsMinus = " + true + ", withDsPlus = " + withDsPlus + ", on thread " + thread);
            try {
                result = format.format(value);
            } catch (Throwable th4) {
                Logger2.root.errorWithThrowable(th4, "failed in inner catch block");
                result = value.toString();
            }
        }
        String str2 = result;
        // Sign tests use the original, unrounded value.
        if (DecimalUtils.isPositive(value) && withDsPlus) {
            str2 = AppUtils.concat("+", str2);
        } else if (DecimalUtils.isNegative(value)) {
            str2 = StringsKt.replace(str2, '-', '\u2212', false);
        }
        return str2;
    }
}
