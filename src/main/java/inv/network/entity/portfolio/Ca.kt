/*
 * Optional currencyCode and price, each defaulting to null when missing from the JSON, and kept
 * from code shrinking.
 */
package inv.network.entity.portfolio

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class Ca(
    @Json(name = "currencyCode") val currencyCode: String? = null,
    @Json(name = "price") val price: BigDecimal? = null
)
