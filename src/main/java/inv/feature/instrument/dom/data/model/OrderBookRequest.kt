package inv.feature.instrument.dom.data.model

import pg.g_2
import pg.h_2

/**
 * All three fields are required and non-null.
 */
@h_2(generateAdapter = true)
data class OrderBookRequest(
    @g_2(name = "board")
    val board: String,
    @g_2(name = "exchange")
    val exchange: String,
    @g_2(name = "ticker")
    val ticker: String
)
