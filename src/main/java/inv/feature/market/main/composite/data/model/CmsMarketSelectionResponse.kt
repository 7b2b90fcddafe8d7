/*
 * Top-level response holding the list of places; the places key must be present in JSON.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CmsMarketSelectionResponse(

    @Json(name = "places")
    val places: List<Place>
)
