package inv.feature.infoservice.forecast.impl.data.model

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

/**
 * Kept through shrinking so the generated adapter still matches these fields by name;
 * potentialGrowth and currency may be absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ValueDto(
    @JsonName(name = "systemName") val systemName: String,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "value") val value: String,
    @JsonName(name = "potentialGrowth") val potentialGrowth: String?,
    @JsonName(name = "currency") val currency: String?,
)
