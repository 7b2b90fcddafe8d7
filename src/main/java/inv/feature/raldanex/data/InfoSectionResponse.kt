/*
 * A titled section of info blocks, where both the list and the title are required.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class InfoSectionResponse(
    @Json(name = "infoBlocks") val infoBlocks: List<InfoBlockResponse>,
    @Json(name = "title") val title: String
)
