/*
 * Builds case-insensitive currency lookup tables once, at class load, from Currency.values().
 * Every key is lowercased with Locales.EN_LOCALE, and a later currency with the same key replaces
 * an earlier one.
 */
package app.currency2;

import java.util.HashMap;
import java.util.Locale;

import app.money.speech.Locales;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class CurrencyLookup {
    public static final HashMap byCode;
    public static final HashMap byKeyword;
    public static final HashMap byName;
    public static final HashMap bySymbol;

    static {
        new HashMap();
        byKeyword = new HashMap();
        byName = new HashMap();
        bySymbol = new HashMap();
        byCode = new HashMap();
        Locale locale = Locales.EN_LOCALE;
        for (Currency currency : Currency.values()) {
            for (String isoCode : currency.getIsoCodes()) {
                // The byName table is keyed by ISO codes.
                byName.put(isoCode.toLowerCase(locale), currency);
            }
            if (currency.getNumericSupported()) {
                for (String numericCode : currency.getNumericCodes()) {
                    // Numeric codes are only added for currencies reporting numeric support.
                    bySymbol.put(numericCode.toLowerCase(locale), currency);
                }
            }
            String symbol = currency.getSymbol();
            if (!symbol.isEmpty()) {
                // Currencies with an empty symbol get no byCode entry.
                byCode.put(symbol.toLowerCase(locale), currency);
            }
        }
    }

    /**
     * Lowercasing here matches the table keys; a null name throws NullPointerException.
     */
    public static Currency findByName(String name) {
        return (Currency) byName.get(name.toLowerCase(Locales.EN_LOCALE));
    }
}
