package inv.feature.instrument.dom.data.model

import pg.g_2
import pg.h_2
import java.math.BigDecimal

/**
 * price and quantity are required; yield may be absent or null.
 */
@h_2(generateAdapter = true)
data class OrderBookItemDto(
    @g_2(name = "price")
    val price: BigDecimal,
    @g_2(name = "quantity")
    val quantity: Long,
    @g_2(name = "yield")
    val yield: BigDecimal?
)
