/*
 * Normalises typed decimal text by characters alone, without parsing: the first '.' or ',' becomes
 * the configured separator, every later one is dropped, and the fraction is cut to the allowed
 * number of places.
 */
package app.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.listeners3.TextTransformer;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import androidx.activity.r_2;

public final class SeparatorFormatter implements TextTransformer {

	public final String separator;
	public final Integer decimalPlaces;

	public SeparatorFormatter(@NonNull String separator, @Nullable Integer decimalPlaces) {
		this.separator = separator;
		this.decimalPlaces = decimalPlaces;
	}

	@NonNull
	@Override
	public String transform(@NonNull String text) {
		// The non-breaking space is a placeholder the next pass ignores, so the kept separator
		// survives removal of the others even when the target separator is itself '.' or ','.
		String formatted = new Regex("[.,]").replaceFirst(text, "\u00A0"); // замена первого разделителя на "\u00A0"
		formatted = new Regex("[.,]").replace(formatted, ""); // убрать остальные разделители
		formatted = StringsKt.replace(formatted, "\u00A0", separator, false); // замена "\u00A0" на актуальный разделитель
		@Nullable Integer decimalPlaces = this.decimalPlaces;
		if (decimalPlaces != null) {
			int diff = 0;
			List<String> split = CollectionsKt.toList(StringsKt.split(formatted, new String[]{separator}, false, 0));
			// Fraction characters beyond the limit, or null when there is no separator; "12,345"
			// with 2 places gives 3 - 2 = 1, so one character is cut, leaving "12,34".
			Integer extraDigits = split.size() > 1 ? ((String) CollectionsKt.last(split)).length() - decimalPlaces : null;
			if (extraDigits != null) {
				int value = extraDigits;
				// A fraction shorter than allowed gives a negative count, clamped to 0 so nothing
				// is cut.
				diff = value >= 0 ? value : 0;
			}
			formatted = formatted.subSequence(0, formatted.length() - diff).toString();
		}
		List<String> split = StringsKt.split(formatted, new char[]{','}, false, 0);
		String param = split.get(0);
		// Splits on ',' only; with 2 places "5,00" splits into "5" and "00" and returns "5", while
		// "5,10" is returned whole.
		return (split.size() > 1 && decimalPlaces != null && decimalPlaces == 2 && StringsKt.endsWith(split.get(1), "00", false)) ? param : formatted;
	}
}
