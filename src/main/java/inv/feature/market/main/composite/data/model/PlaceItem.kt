package inv.feature.market.main.composite.data.model

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * Every field is required. The ids are Int and preview is a nested object.
 */
@JsonModel(generateAdapter = true)
data class PlaceItem(

    @JsonName(name = "campaignId")
    val campaignId: Int,

    @JsonName(name = "templateId")
    val templateId: Int,

    @JsonName(name = "hasDoc")
    val hasDoc: Boolean,

    @JsonName(name = "preview")
    val preview: Preview
)
