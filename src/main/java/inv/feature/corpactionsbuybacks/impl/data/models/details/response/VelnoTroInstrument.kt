package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import pg.JsonClass
import pg.JsonName

/**
 * All seven fields are non-null Strings with no defaults, so every key must be present in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroInstrument(
    @JsonName(name = "isin") val isin: String,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "classCode") val classCode: String,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "logoUrlSmall") val logoUrlSmall: String,
    @JsonName(name = "lotSize") val lotSize: String,
    @JsonName(name = "companyName") val companyName: String,
)
