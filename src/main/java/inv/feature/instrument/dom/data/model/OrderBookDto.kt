package inv.feature.instrument.dom.data.model

import pg.g_2
import pg.h_2

/**
 * buy and sell are required; updated and exchangeUpdated may be absent or null.
 */
@h_2(generateAdapter = true)
data class OrderBookDto(
    @g_2(name = "buy")
    val buy: List<OrderBookItemDto>,
    @g_2(name = "sell")
    val sell: List<OrderBookItemDto>,
    @g_2(name = "updated")
    val updated: List<Int>?,
    @g_2(name = "exchangeUpdated")
    val exchangeUpdated: List<Int>?
)
