/*
 * Moshi model of a price: a BigDecimal amount with its currency code, both required and exposed as
 * JVM fields.
 */
package inv.feature.velnotro.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VelnoTroPrice(
    @Json(name = "price")
    @JvmField
    val price: BigDecimal,
    @Json(name = "currencyCode")
    @JvmField
    val currencyCode: String,
)
