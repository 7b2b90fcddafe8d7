/*
 * Maps six currencies to the plural string resources used to speak an amount aloud: one for the
 * integer part and one for the fraction. Each entry also carries a flag for whether the fraction
 * is spelled out. The table is built once when the class loads, and currencyTalkbackMap holds the
 * same pairs typed as a read-only Map.
 */
package app.currency;

import androidx.annotation.PluralsRes;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.melrano.investor.R;

public final class CurrencyTalkbacks {
    public static final class CurrencyTalkback {
        @PluralsRes public final int integerTalkbackRes;
        public final boolean enabled;
        @PluralsRes public final int fractionTalkbackRes;
        public final boolean fractionSpelled;

        public CurrencyTalkback(@PluralsRes int integerTalkbackRes, @PluralsRes int fractionTalkbackRes, boolean fractionSpelled) {
            this.integerTalkbackRes = integerTalkbackRes;
            // enabled is always true, since the constructor takes no value for it.
            this.enabled = true;
            this.fractionTalkbackRes = fractionTalkbackRes;
            this.fractionSpelled = fractionSpelled;
        }
    }

    /**
     * Only RUB has fractionSpelled false. Currency.getInstance returns one shared instance per ISO
     * code, so lookups with Currency.getInstance keys match these entries.
     */
    public static final HashMap<Currency, CurrencyTalkback> TALKBACK_BY_CURRENCY = MapsKt.hashMapOf(
            TuplesKt.to(Currency.getInstance("RUB"), new CurrencyTalkback(R.plurals.rub_int_talkback, R.plurals.rub_fract_talkback, false)),
            TuplesKt.to(Currency.getInstance("USD"), new CurrencyTalkback(R.plurals.usd_int_talkback, R.plurals.usd_fract_talkback, true)),
            TuplesKt.to(Currency.getInstance("EUR"), new CurrencyTalkback(R.plurals.eur_int_talkback, R.plurals.eur_fract_talkback, true)),
            TuplesKt.to(Currency.getInstance("GBP"), new CurrencyTalkback(R.plurals.gbp_int_talkback, R.plurals.gbp_fract_talkback, true)),
            TuplesKt.to(Currency.getInstance("CHF"), new CurrencyTalkback(R.plurals.chf_int_talkback, R.plurals.chf_fract_talkback, true)),
            TuplesKt.to(Currency.getInstance("AUD"), new CurrencyTalkback(R.plurals.aud_int_talkback, R.plurals.aud_fract_talkback, true))
    );


    /**
     * Initialized from TALKBACK_BY_CURRENCY, so it must stay declared after that field.
     */
    public static final Map<Currency, CurrencyTalkback> currencyTalkbackMap = MapsKt.toMap(TALKBACK_BY_CURRENCY);
}
