/*
 * Holds a banner's text, taken from the JSON key value, and its isActive flag, both required, for
 * a generated Moshi adapter.
 */
package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class CurrencyBannerDto(
    @Json(name = "value")
    val text: String,
    @Json(name = "isActive")
    val isActive: Boolean
)
