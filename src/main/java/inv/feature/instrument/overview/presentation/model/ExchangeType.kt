package inv.feature.instrument.overview.presentation.model

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The exchange an instrument trades on, by the exchange code of its details, with the name the
 * about-instrument block shows. An unknown code is [UNKNOWN], whose row is hidden.
 */
enum class ExchangeType(val code: String?, @StringRes val exchangeNameResId: Int) {
    MOEX("MOEX", R.string.instrument_overview_exchange_moex),
    OTC("OTC", R.string.instrument_overview_exchange_otc),
    UNKNOWN(null, R.string.instrument_overview_exchange_unknown);

    companion object {
        fun from(exchange: String?): ExchangeType =
            values().firstOrNull { it.code != null && it.code.equals(exchange, ignoreCase = true) } ?: UNKNOWN
    }
}
