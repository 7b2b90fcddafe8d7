package inv.feature.market.main.composite.data.model

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * Root of the selection response. "places" is required and not nullable.
 */
@JsonModel(generateAdapter = true)
data class CmsMarketSelectionResponse(

    @JsonName(name = "places")
    val places: List<Place>
)
