/*
 * Describes one snapshot of an instrument's market data as it arrives in JSON, decoded by a Moshi
 * adapter generated from the class below. The first four properties identify the instrument and
 * give its online flag. They are non-nullable, so a payload that lacks them or holds null for them
 * fails to decode. Every other quote, yield, depth and time field is nullable and becomes null
 * when absent. Prices and yields are BigDecimal, so the Moshi instance that decodes this class
 * must supply an adapter for BigDecimal.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class InstrumentDynamicMarketDataDto(
    @Json(name = "exchange")
    val exchange: String,
    @Json(name = "classcode")
    val classCode: String,
    @Json(name = "ticker")
    val ticker: String,
    @Json(name = "online")
    val online: Boolean,
    @Json(name = "tradingStatus")
    val tradingStatus: String?,
    @Json(name = "lastClose")
    val lastClose: BigDecimal?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "lastBondAbs")
    val lastBondAbs: BigDecimal?,
    @Json(name = "closeBondAbs")
    val closeBondAbs: BigDecimal?,
    @Json(name = "exchangeTime")
    val exchangeTime: Long?,
    @Json(name = "dayChangeAbs")
    val dayChangeAbs: BigDecimal?,
    @Json(name = "updateTime")
    val updateTime: Long?,
    @Json(name = "bondFaceValue")
    val bondFaceValue: BigDecimal?,
    @Json(name = "lotSize")
    val lotSize: Long?,
    @Json(name = "yield")
    val yield: BigDecimal?,
    @Json(name = "yieldToOffer")
    val yieldToOffer: BigDecimal?,
    @Json(name = "effectiveYield")
    val effectiveYield: BigDecimal?,
    @Json(name = "yieldDateType")
    val yieldDateType: String?,
    @Json(name = "accruedInterest")
    val accruedInterest: BigDecimal?,
    @Json(name = "bid")
    val bid: BigDecimal?,
    @Json(name = "bidDepth")
    val bidDepth: Long?,
    @Json(name = "bidDepthT")
    val bidDepthT: Long?,
    @Json(name = "offer")
    val offer: BigDecimal?,
    @Json(name = "offerDepth")
    val offerDepth: Long?,
    @Json(name = "offerDepthT")
    val offerDepthT: Long?,
    @Json(name = "priceStep")
    val priceStep: BigDecimal?,
    @Json(name = "spread")
    val spread: BigDecimal?,
    @Json(name = "prevDate")
    val prevDate: Long?,
    @Json(name = "settleDate")
    val settleDate: Long?,
    @Json(name = "low")
    val low: BigDecimal?,
    @Json(name = "high")
    val high: BigDecimal?,
    @Json(name = "open")
    val open: BigDecimal?,
    @Json(name = "last")
    val last: BigDecimal?,
    @Json(name = "close")
    val close: BigDecimal?,
    @Json(name = "waPrice")
    val wAPrice: BigDecimal?,
    @Json(name = "valTodayRur")
    val valTodayRur: Long?,
    @Json(name = "volToday")
    val volToday: Long?
)
