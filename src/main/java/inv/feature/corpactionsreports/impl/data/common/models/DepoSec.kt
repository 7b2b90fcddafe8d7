package inv.feature.corpactionsreports.impl.data.common.models

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Both fields are required; the adapter throws when either is absent or null.
 */
@JsonClass(generateAdapter = true)
data class DepoSec(
    @JsonName(name = "type") val type: String,
    @JsonName(name = "number") val number: String,
)
