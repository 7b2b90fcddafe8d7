/*
 * Holds an amount and its currency code, read from the JSON keys value and currency.
 */
package inv.feature.portfolio.core.api.data.model

import java.math.BigDecimal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoneyDto(
    @Json(name = "value") val value: BigDecimal,
    @Json(name = "currency") val currencyCode: String
)
