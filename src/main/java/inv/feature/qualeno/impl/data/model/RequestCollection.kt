package inv.feature.qualeno.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Both fields default to null, so an empty JSON object still parses.
 */
@JsonClass(generateAdapter = true)
data class RequestCollection(
    @JsonName(name = "place") val place : String? = null,
    @JsonName(name = "type") val type : String? = null
)
