/*
 * Holds a required title string with an optional subtitle and an optional button.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class TitleResponse(
    @Json(name = "button")
    val button: ButtonResponse?,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "title")
    val title: String,
)
