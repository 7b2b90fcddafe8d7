package inv.feature.tradeoperations.impl.data.api.dto

import pg.g_2
import pg.h_2

@h_2(generateAdapter = true)
internal data class Instrument(
    @g_2(name = "class_code") val classCode: String? = null,
    @g_2(name = "exchange") val exchange: String? = null,
    @g_2(name = "ticker") val ticker: String? = null,
    @g_2(name = "trading_section") val tradingSection: String? = null,
)
