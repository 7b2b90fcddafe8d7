package inv.feature.nontrade.impl.presentation.delegates.currency.model

import ru.melrano.investor.R

/**
 * The currencies the money operations know, in their display order: the ISO code, the prefix an
 * ISO code is matched by, the chip icon (null shows none) and the sort order. Unknown codes sort
 * with UNKNOWN, after the known ones.
 */
enum class CurrencyCode(val currencyCode: String, val prefix: String, val icon: Int?, val order: Int) {
    RUB("RUB", "RUB", R.drawable.ds_ic_24_ruble, 0),
    USD("USD", "USD", R.drawable.ds_ic_24_dollar, 1),
    EUR("EUR", "EUR", R.drawable.ds_ic_24_euro, 2),
    CNY("CNY", "CNY", R.drawable.ds_ic_36_yuan, 3),
    UNKNOWN("", "UNKNOWN", null, Int.MAX_VALUE);

    companion object CurrencyCodeLookup {
        /**
         * The known currency with this ISO code, or null.
         */
        fun fromCode(code: String?): CurrencyCode? = values().firstOrNull { it != UNKNOWN && it.currencyCode == code }
    }
}
