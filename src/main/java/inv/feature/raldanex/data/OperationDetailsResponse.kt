package inv.feature.raldanex.data

import serialization.JsonClass
import serialization.JsonName

/**
 * Both sections and title must be present and non-null.
 */
@JsonClass(generateAdapter = true)
internal data class OperationDetailsResponse(
    @JsonName(name = "sections")
    val sections: List<Section>,
    @JsonName(name = "title")
    val title: String,
)
