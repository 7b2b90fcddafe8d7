package inv.feature.raldanex.data

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery
import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * If absent, expand becomes false and params an empty map. fields and title are required.
 */
@JsonClass(generateAdapter = true)
internal data class Section(
    @JsonName(name = "expand")
    val expand: Boolean = false,
    @JsonName(name = "fields")
    val fields: List<GetSelectionQuery>,
    @JsonName(name = "params")
    val params: Map<String, String> = emptyMap(),
    @JsonName(name = "title")
    val title: TitleResponse,
)
