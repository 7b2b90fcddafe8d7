/*
 * Builds spoken phrases for money amounts from string and plural resources. formatAmountWithUnit
 * splits a value into integer and fractional parts, spells each with RussianNumberSpeller and
 * chooses plural forms by quantity. The fraction's scale selects which fractional plural resource
 * is used. formatSpokenAmount spells a whole value with only a sign prefix, and
 * formatCurrencyAmount returns a plural currency name or the currency code. The two static helpers
 * normalize the fraction and fit plural quantities into the int range.
 */
package app.money;

import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

import app.currency.CurrencyTalkbacks;
import app.currency.RussianNumberSpeller;

import kotlin.text.StringsKt;

import decimals.DecimalUtils;

import ru.melrano.investor.R;
import androidx.activity.f_2;

public final class CurrencyFormatter {
    public final Resources resources;

    public CurrencyFormatter(Resources resources) {
        this.resources = resources;
    }

    // Fractional digits of the absolute value, scaled up to a whole number that keeps the fraction's scale.
    public static BigDecimal getFractionalPart(BigDecimal bigDecimal, boolean round) {
        BigDecimal abs = bigDecimal.abs();
        BigDecimal ONE = BigDecimal.ONE;
        BigDecimal remainder = abs.remainder(ONE);
        int scale = remainder.scale();
        boolean isMediumScale = true;
        boolean isShortScale = false;
        // Scales 0 to 2 are kept as they are, or padded to exactly two digits when round is set:
        // 1.5 gives 0.50 and then 50.00.
        if (scale >= 0 && scale < 3) {
            isShortScale = true;
        }
        if (isShortScale) {
            if (round) {
                remainder = remainder.setScale(2, RoundingMode.HALF_UP);
            }
        } else {
            // Scales 3 and 4 only lose trailing zeros: 0.3450 becomes 0.345, and the result is
            // 345.000 with scale 3.
            if (scale < 3 || scale >= 5) {
                isMediumScale = false;
            }
            if (isMediumScale) {
                remainder = remainder.stripTrailingZeros();
            } else {
                // Longer or negative scales are rounded half-up to four digits and reduced modulo
                // one again, because rounding can carry into the integer part: 0.99999 becomes
                // 1.0000 and then 0.0000.
                remainder = remainder.stripTrailingZeros();
                BigDecimal rounded = remainder.setScale(4, RoundingMode.HALF_UP);
                remainder = rounded.remainder(ONE);
            }
        }
        // Multiplying by ten to the fraction's own scale gives a whole number whose scale still
        // equals the digit count, which callers read to choose a plural form; 0.123456 ends as
        // 1235.0000.
        BigDecimal pow = BigDecimal.TEN.pow(remainder.scale());
        BigDecimal multiply = remainder.multiply(pow);
        return multiply;
    }

    // Integer part as an int; values outside the int range keep only their last nine characters.
    public static int pluralQuantity(BigDecimal bigDecimal) {
        BigDecimal scale = bigDecimal.setScale(0, RoundingMode.DOWN);
        if (scale.compareTo(new BigDecimal(Integer.MAX_VALUE)) > 0 || scale.compareTo(new BigDecimal(Integer.MIN_VALUE)) < 0) {
            // For example, 12345678901 becomes 345678901; a negative value loses its sign because
            // the minus lies outside the last nine characters. Nine digits always fit in an int,
            // so intValueExact then succeeds.
            String takeLast = StringsKt.takeLast(scale.toString(), 9);
            scale = new BigDecimal(takeLast);
        }
        return scale.intValueExact();
    }

    public final String formatAmountWithUnit(String str, BigDecimal bigDecimal) {
        boolean isZero = DecimalUtils.isZero(bigDecimal);
        Resources resources = this.resources;
        // Zero returns the zero word and the unit at once, with a space between them even when the
        // unit is empty.
        if (isZero) {
            return resources.getString(R.string.voc_0) + " " + str;
        }
        // Values with five or more decimals are rounded to four places before truncating, matching
        // getFractionalPart, so 1.99999 is spoken as integer 2 with a fraction of 0 at scale 4,
        // not 1 and 9999.
        BigDecimal scale = (bigDecimal.scale() >= 5 ? bigDecimal.setScale(4, RoundingMode.HALF_UP) : bigDecimal).setScale(0, RoundingMode.DOWN);
        String words = new RussianNumberSpeller(resources, scale, false).toWords();
        String quantityString = resources.getQuantityString(R.plurals.custom_string_integer_part_talkback, pluralQuantity(scale));
        // Because round is false, a one-digit fraction such as 0.5 stays 5 with scale 1.
        BigDecimal fraction = getFractionalPart(bigDecimal, false);
        String fractionWords = new RussianNumberSpeller(resources, fraction, false).toWords();
        int fractionScale = fraction.scale();
        int safeInt = pluralQuantity(fraction);
        // Scales 2, 3 and 4 each select their own plural resource; any other scale, including 0
        // and 1, falls to the one-digit form.
        String fractionQuantityString = fractionScale != 2 ? fractionScale != 3 ? fractionScale != 4 ? resources.getQuantityString(R.plurals.custom_string_fractional_0_part_talkback, safeInt) : resources.getQuantityString(R.plurals.custom_string_fractional_0000_part_talkback, safeInt) : resources.getQuantityString(R.plurals.custom_string_fractional_000_part_talkback, safeInt) : resources.getQuantityString(R.plurals.custom_string_fractional_00_part_talkback, safeInt);
        StringBuilder builder = new StringBuilder();
        if (DecimalUtils.isNegative(bigDecimal)) {
            builder.append(resources.getString(R.string.negative));
            builder.append(" ");
        }
        builder.append(words).append(" ").append(quantityString).append(" и ");
        builder.append(fractionWords);
        builder.append(" ");
        builder.append(fractionQuantityString);
        if (str.length() > 0) {
            builder.append(" ");
            builder.append(str);
        }
        return builder.toString();
    }

    public final String formatSpokenAmount(BigDecimal bigDecimal, boolean padFraction) {
        Resources resources = this.resources;
        // padFraction goes straight to the speller; no integer/fraction split or plural words are
        // added here, only the sign prefix.
        String words = new RussianNumberSpeller(resources, bigDecimal, padFraction).toWords();
        StringBuilder builder = new StringBuilder();
        if (DecimalUtils.isNegative(bigDecimal)) {
            builder.append(resources.getString(R.string.negative));
            builder.append(" ");
        }
        builder.append(words);
        return builder.toString();
    }

    public final String formatCurrencyAmount(BigDecimal bigDecimal, Currency currency) {
        int safeInt = pluralQuantity(bigDecimal);
        // Currencies absent from the map, or mapped to resource id 0, fall back to the code such
        // as "USD"; otherwise the integer part chooses the plural form, so 2.5 uses quantity 2.
        CurrencyTalkbacks.CurrencyTalkback currencyTalkback = CurrencyTalkbacks.TALKBACK_BY_CURRENCY.get(currency);
        int talkbackRes = currencyTalkback != null ? currencyTalkback.integerTalkbackRes : 0;
        return talkbackRes == 0 ? currency.getCurrencyCode() : this.resources.getQuantityString(talkbackRes, safeInt);
    }
}
