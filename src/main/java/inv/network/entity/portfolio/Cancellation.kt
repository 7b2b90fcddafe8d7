/*
 * Optional currencyCode and price, each null when missing from the JSON, with the same shape as Ca
 * and kept from shrinking.
 */
package inv.network.entity.portfolio

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class Cancellation(
    @Json(name = "currencyCode") val currencyCode: String? = null,
    @Json(name = "price") val price: BigDecimal? = null
)
