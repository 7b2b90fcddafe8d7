/*
 * Turns text into a Currency: null gives null, an empty string gives Currency.EMPTY, and anything
 * else is looked up in CurrencyLookup. The lookups run ISO code, numeric code, keyword, then
 * symbol, so an earlier table wins on overlap. If no table matches, the result is null.
 */
package app.currency2;

import java.util.ArrayList;
import java.util.Arrays;

import app.money.speech.Locales;

import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class CurrencyResolver {
    static {
        new ArrayList(Arrays.asList(Currency.values()))
                .removeAll(Arrays.asList(new Currency[]{Currency.AUR, Currency.ARG, Currency.PTR, Currency.PDR}));
    }

    public static Currency parseCurrency(String value) {
        if (value == null) {
            return null;
        }
        if (value.isEmpty()) {
            return Currency.EMPTY;
        }
        // Tries each lookup table in turn until one matches.
        Currency currency = CurrencyLookup.findByName(value);
        if (currency == null) {
            currency = (Currency) CurrencyLookup.bySymbol.get(value.toLowerCase(Locales.EN_LOCALE));
        }
        if (currency == null) {
            currency = (Currency) CurrencyLookup.byKeyword.get(value.toLowerCase(Locales.EN_LOCALE));
        }
        return currency == null ? (Currency) CurrencyLookup.byCode.get(value.toLowerCase()) : currency;
    }
}
