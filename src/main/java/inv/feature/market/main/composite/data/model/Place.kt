/*
 * A placement whose name may be null, with its required list of items.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Place(

    @Json(name = "place")
    val place: String?,

    @Json(name = "items")
    val items: List<PlaceItem>
)
