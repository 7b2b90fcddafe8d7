package inv.feature.ipo.info.impl.data.models.response

import pg.g_2
import pg.h_2

import java.math.BigDecimal

/**
 * The keys pricePlaceMin and pricePlaceMax map to minPrice and maxPrice. minPrice is the only
 * nullable field; every other one must be present and non-null or the adapter below throws.
 */
@h_2(generateAdapter = true)
data class IpoShowOrderAttributes(
    @param:g_2(name = "account")
    val account: String,
    @param:g_2(name = "currency")
    val currency: String,
    @param:g_2(name = "pricePlaceMin")
    val minPrice: BigDecimal?,
    @param:g_2(name = "pricePlaceMax")
    val maxPrice: BigDecimal,
    @param:g_2(name = "endRegistration")
    val endRegistration: String,
    @param:g_2(name = "amount")
    val amount: BigDecimal,
    @param:g_2(name = "commission")
    val commission: BigDecimal,
    @param:g_2(name = "dateOrder")
    val dateOrder: IpoShowOrderDateOrder,
    @param:g_2(name = "tradeSystemId")
    val tradeSystemId: String,
    @param:g_2(name = "classCode")
    val classCode: String,
    @param:g_2(name = "direction")
    val direction: String,
    @param:g_2(name = "orderType")
    val orderType: String,
)
