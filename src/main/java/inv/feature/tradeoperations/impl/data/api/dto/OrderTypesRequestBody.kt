package inv.feature.tradeoperations.impl.data.api.dto

import pg.g_2
import pg.h_2

/**
 * All four strings are required and non-null.
 */
@h_2(generateAdapter = true)
data class OrderTypesRequestBody(

    @g_2(name = "exchange")
    val exchange: String,

    @g_2(name = "class_code")
    val classCode: String,

    @g_2(name = "ticker")
    val ticker: String,

    @g_2(name = "trading_section")
    val tradingSection: String,
)
