package inv.feature.market.main.composite.data.model

import jsonbinding.JsonModel
import jsonbinding.JsonName

/**
 * "place" may be null, but "items" is a required list that may be empty.
 */
@JsonModel(generateAdapter = true)
data class Place(

    @JsonName(name = "place")
    val place: String?,

    @JsonName(name = "items")
    val items: List<PlaceItem>
)
