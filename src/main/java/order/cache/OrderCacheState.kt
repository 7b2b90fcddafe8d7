package order.cache

import java.math.BigDecimal

data class OrderCacheState(
    val ticker: String?,
    val classCode: String?,
    val lotsCount: Long?,
    val orderTotalSum: BigDecimal?
)
