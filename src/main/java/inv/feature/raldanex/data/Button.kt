package inv.feature.raldanex.data

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery
import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Both fields are optional, so an empty object yields Button(null, null).
 */
@JsonClass(generateAdapter = true)
data class Button(
    @JsonName("iconUrl") val icon: IconResponse?,
    @JsonName("nameValue") val nameValue: NameValue?,
) : GetSelectionQuery
