package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Both fields are required; the JSON key "value" is read into text.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CurrencyBannerDto(
    @JsonName(name = "value")
    val text: String,
    @JsonName(name = "isActive")
    val isActive: Boolean
)
