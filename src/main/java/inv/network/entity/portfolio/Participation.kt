/*
 * Moshi-serialized pair of a nullable currency code and price; @Keep stops code shrinking from
 * removing the class.
 */
package inv.network.entity.portfolio

import androidx.annotation.Keep
import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class Participation (
    @Json(name = "currencyCode") val currencyCode: String? = null,
    @Json(name = "price") val price: BigDecimal? = null
)
