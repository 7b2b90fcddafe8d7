package inv.feature.raldanex.data

import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Only title is required. button and subtitle may be absent or null.
 */
@JsonClass(generateAdapter = true)
internal data class TitleResponse(
    @JsonName(name = "button")
    val button: ButtonResponse?,
    @JsonName(name = "subtitle")
    val subtitle: String?,
    @JsonName(name = "title")
    val title: String,
)
