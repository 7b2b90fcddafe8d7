/*
 * A Moshi model for the details of a single IPO order, unlike the Jackson models beside it.
 * Setting generateAdapter = true makes Moshi look up the class named
 * IpoShowOrderAttributesJsonAdapter by naming convention. The JSON keys pricePlaceMin and
 * pricePlaceMax map to minPrice and maxPrice. minPrice is the only nullable property, so it is the
 * only value that may be null or absent in the input.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class IpoShowOrderAttributes(
    @param:Json(name = "account")
    val account: String,
    @param:Json(name = "currency")
    val currency: String,
    @param:Json(name = "pricePlaceMin")
    val minPrice: BigDecimal?,
    @param:Json(name = "pricePlaceMax")
    val maxPrice: BigDecimal,
    @param:Json(name = "endRegistration")
    val endRegistration: String,
    @param:Json(name = "amount")
    val amount: BigDecimal,
    @param:Json(name = "commission")
    val commission: BigDecimal,
    @param:Json(name = "dateOrder")
    val dateOrder: IpoShowOrderDateOrder,
    @param:Json(name = "tradeSystemId")
    val tradeSystemId: String,
    @param:Json(name = "classCode")
    val classCode: String,
    @param:Json(name = "direction")
    val direction: String,
    @param:Json(name = "orderType")
    val orderType: String,
)
