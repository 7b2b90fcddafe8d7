package inv.feature.instrument.data.impl.data.entity

import androidx.annotation.Keep
import json.JsonClass
import json.JsonName

/**
 * All four strings are required, and a missing or null value fails parsing.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class NauforDto(
    @JsonName(name = "typeName")
    val typeName: String,
    @JsonName(name = "mainType")
    val mainType: String,
    @JsonName(name = "country")
    val country: String,
    @JsonName(name = "title")
    val title: String
)
