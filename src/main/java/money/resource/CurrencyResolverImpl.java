/*
 * Maps a code string to a Currency by trying the tables of one CurrencyParser in turn. It returns
 * the first hit, or null when every lookup misses.
 */
package money.resource;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

import ru.melrano.mobile.core.models.data.base.money.Currency;
import ru.melrano.mobile.core.models.data.base.money.CurrencyParser;

public final class CurrencyResolverImpl implements CurrencyResolver {

    public final CurrencyParser parser = new CurrencyParser();

    @Nullable
    @Override
    public final Currency resolveCurrency(String currencyIsoCode) {
        final CurrencyParser parser = this.parser;
        Currency currency;
        // An empty code maps to Currency.EMPTY rather than null, and a null code throws here
        // because length() is called on it.
        if (currencyIsoCode.length() == 0) {
            currency = Currency.EMPTY;
        } else {
            currency = parser.findCurrency(currencyIsoCode);
            if (currency == null) {
                // Falls back to the numeric-code table and then to the symbol table, each keyed by
                // the lowercased input; null comes back only when all three lookups miss.
                currency = (Currency) parser.getNumericIsoCodeToCurrency().get(currencyIsoCode.toLowerCase(Locale.ENGLISH));
                if (currency == null) {
                    currency = (Currency) parser.getSymbolToCurrency().get(currencyIsoCode.toLowerCase(Locale.ROOT));
                }
            }
        }
        return currency;
    }
}
