/*
 * Reformats typed amount text: it parses the text leniently, formats it through AmountFormatter
 * with the configured decimal places, then swaps the RU_LOCALE decimal separator for the
 * configured one. Text that does not parse comes back unchanged.
 */
package app.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.TextUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.text.StringsKt;

import app.listeners3.TextTransformer;

import amount.AmountFormatter;
import app.money.speech.Locales;

public final class LocaleDecimalFormatter implements TextTransformer {

	public final String separator;
	public final Integer decimalPlaces;

	public LocaleDecimalFormatter(@NonNull String separator, @Nullable Integer decimalPlaces) {
		this.separator = separator;
		this.decimalPlaces = decimalPlaces;
	}

	@NonNull
	@Override
	public String transform(@NonNull String text) {
		String value = text;
		BigDecimal decimal = AmountFormatter.parseDecimal(value, true);
		if (decimal != null) {
			RoundingMode roundingMode = AmountFormatter.DEFAULT_ROUNDING_MODE;
			// Falls back to 2 decimal places when none were given; the other format options are
			// fixed values.
			String sum = AmountFormatter.format(decimal, new AmountFormatter.FormatOptions(decimalPlaces != null ? decimalPlaces : 2, false, false, true, roundingMode, -1, true));
			// Looks up the RU_LOCALE decimal separator, which is then replaced by the configured
			// separator in the formatted sum.
			String string = String.valueOf(((DecimalFormat) NumberFormat.getInstance(Locales.RU_LOCALE)).getDecimalFormatSymbols().getDecimalSeparator());
			String formatted = StringsKt.replace(sum, string, separator, false);
			if (formatted != null) {
				// Keeps a separator the user just typed: for input "12," a formatted "12" becomes
				// "12" plus the separator, unless the result already ends with it.
				if ((StringsKt.endsWith(value, ",", false) || StringsKt.endsWith(value, ".", false)) && !StringsKt.endsWith(formatted, separator, false)) {
					formatted = TextUtils2.concat(formatted, separator);
				}
				if (formatted != null) {
					value = formatted;
				}
			}
		}
		return value;
	}
}
