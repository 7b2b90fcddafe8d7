package app.money.speech;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The separators that amounts are written with in a locale.
 */
public final class SpeechSeparators {

    private SpeechSeparators() {
    }

    /** The decimal separator of locale: ',' in Russian, '.' in English. */
    public static char getDecimalSeparator(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
    }
}
