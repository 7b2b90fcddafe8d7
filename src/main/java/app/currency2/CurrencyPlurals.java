/*
 * Maps currencies to Android plural resource ids for spoken amounts, as a units resource paired
 * with a fractional-units resource. Both tables are filled once at class load; only RUB, USD and
 * EUR get plural entries, and USD and EUR share one cents resource.
 */
package app.currency2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.models.data.base.money.Currency;

public final class CurrencyPlurals {
    public static final List<Currency> ignoredCurrencies;
    public static final HashMap pluralsByCurrency;

    /**
     * The constructor takes units first, then cents.
     */
    public static final class PluralRes {
        public final int centsPluralRes;
        public final int unitsPluralRes;

        public PluralRes(int unitsPluralRes, int centsPluralRes) {
            this.unitsPluralRes = unitsPluralRes;
            this.centsPluralRes = centsPluralRes;
        }
    }

    static {
        // Arrays.asList gives a fixed-size list, so adding or removing entries throws.
        ignoredCurrencies = Arrays.asList(new Currency[]{Currency.AUR, Currency.ARG, Currency.PTR, Currency.PDR, Currency.A98, Currency.A99, Currency.A76, Currency.A33});
        pluralsByCurrency = new HashMap();
        HashMap map = pluralsByCurrency;
        Currency currency = Currency.RUB;
        int rublesPluralRes = R.plurals.wf_rubles_talkback;
        int kopecksPluralRes = R.plurals.wf_kopecks_talkback;
        map.put(currency, new PluralRes(rublesPluralRes, kopecksPluralRes));
        pluralsByCurrency.put(Currency.USD, new PluralRes(R.plurals.wf_dollars_talkback, R.plurals.wf_cents_talkback));
        pluralsByCurrency.put(Currency.EUR, new PluralRes(R.plurals.wf_euros_talkback, R.plurals.wf_cents_talkback));
    }
}
