/*
 * Holds an operation-details reply: a required list of sections and a required title.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class OperationDetailsResponse(
    @Json(name = "sections")
    val sections: List<Section>,
    @Json(name = "title")
    val title: String,
)
