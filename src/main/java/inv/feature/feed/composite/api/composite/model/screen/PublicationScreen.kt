/*
 * Moshi model for a composite screen carrying a required type string and optional
 * PublicationScreenData, exposed as CompositeScreen's data.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeScreen

@JsonClass(generateAdapter = true)
data class PublicationScreen(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    override val data: PublicationScreenData?,
) : CompositeScreen
