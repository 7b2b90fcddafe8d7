/*
 * One item in a placement: campaign and template ids, a document flag and a required preview, all
 * non-null in JSON.
 */
package inv.feature.market.main.composite.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PlaceItem(

    @Json(name = "campaignId")
    val campaignId: Int,

    @Json(name = "templateId")
    val templateId: Int,

    @Json(name = "hasDoc")
    val hasDoc: Boolean,

    @Json(name = "preview")
    val preview: Preview
)
