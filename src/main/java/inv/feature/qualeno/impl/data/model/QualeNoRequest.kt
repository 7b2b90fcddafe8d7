package inv.feature.qualeno.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Channel falls back to "ANDROID" when absent; version and collections are required.
 */
@JsonClass(generateAdapter = true)
data class QualeNoRequest(
    @JsonName(name = "version") val version : String,
    @JsonName(name = "channel") val channel : String = "ANDROID",
    @JsonName(name = "collections") val collections : List<RequestCollection>
)
