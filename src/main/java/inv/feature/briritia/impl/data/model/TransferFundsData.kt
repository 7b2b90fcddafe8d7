package inv.feature.briritia.impl.data.model

import pg.g_2
import pg.h_2

/**
 * The JSON key agreementListRecpt is spelled differently from the property agreementListRcpt and
 * must match the adapter's options.
 */
@h_2(generateAdapter = true)
internal data class TransferFundsData(
    @param:g_2(name = "agreementList") val agreementList: List<Agreement>,
    @param:g_2(name = "agreementListRecpt") val agreementListRcpt: List<Agreement>,
    @param:g_2(name = "currencyList") val currencyList: List<CurrencyData>,
    @param:g_2(name = "rsTm") val rsTm: String
)
