package inv.feature.raldanex.data

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Every field is nullable, so any subset of keys decodes.
 */
@JsonClass(generateAdapter = true)
internal data class ButtonResponse(
    @JsonName("deepLink") val deepLink: String?,
    @JsonName("description") val description: String?,
    @JsonName("icon") val icon: IconResponse?,
)
