/*
 * Parses an entered amount by turning every '.' or ',' into the decimal separator of
 * Locales.RU_LOCALE, then passing the text to AmountFormatter.parseAmount and trimming the scale
 * of the result.
 */
package efs.workflow;

import app.util4.AmountFormatter;
import app.money.speech.Locales;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import kotlin.text.Regex;

import parsing.DecimalParser;

public final class LocaleDecimalParser implements DecimalParser {
	@Override
	public final BigDecimal parse(String rawValue) {
		NumberFormat format = NumberFormat.getInstance(Locales.RU_LOCALE);
		DecimalFormatSymbols symbols = ((DecimalFormat) format).getDecimalFormatSymbols();
		char separator = symbols.getDecimalSeparator();
		Regex regex = new Regex("[.,]");
		String normalised = regex.replace(rawValue, String.valueOf(separator));
		BigDecimal mobileValue = AmountFormatter.parseAmount(normalised);
		// Text that parseAmount cannot read becomes zero rather than null.
		if (mobileValue == null) mobileValue = BigDecimal.ZERO;
		BigDecimal remainder = mobileValue.abs().remainder(BigDecimal.ONE);
		// Whole values get scale 0 and others scale 2 with HALF_DOWN; e.g. a parsed 12.00 gives 12
		// and 3.145 gives 3.14.
		return remainder.compareTo(BigDecimal.ZERO) == 0 ?
			mobileValue.setScale(0, RoundingMode.HALF_DOWN) :
			mobileValue.setScale(2, RoundingMode.HALF_DOWN);
	}
}
