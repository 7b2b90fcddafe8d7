package inv.feature.velnotro.impl.data.models.common.response

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * Every field, lotSize included, is a required string; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroInstrument(
    @JsonName(name = "isin")
    val isin: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "classCode")
    val classCode: String,
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "logoUrlSmall")
    val logoUrlSmall: String,
    @JsonName(name = "lotSize")
    val lotSize: String,
    @JsonName(name = "companyName")
    val companyName: String,
)
