package inv.network.entity.orderbook

import pg.g_2
import pg.h_2
import java.math.BigDecimal

/**
 * Price and quantity are required when parsing, while yield may be absent or null.
 */
@h_2(generateAdapter = true)
data class OrderBookItem(
    @g_2(name = "price") val price: BigDecimal,
    @g_2(name = "quantity") val quantity: Long,
    @g_2(name = "yield") val `yield`: BigDecimal?
)
