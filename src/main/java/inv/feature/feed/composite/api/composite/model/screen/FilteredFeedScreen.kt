/*
 * Pairs a screen type string with optional FilteredFeedScreenData, which fills the data slot of
 * CompositeScreen.
 */
package inv.feature.feed.composite.api.composite.model.screen

import composite.CompositeScreen
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class FilteredFeedScreen(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    override val data: FilteredFeedScreenData?
) : CompositeScreen
