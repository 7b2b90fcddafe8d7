/*
 * Holds a screen's type string and optional ProfileErrorScreenData, bound to the JSON keys type
 * and data.
 */
package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileErrorScreen(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    override val data: ProfileErrorScreenData?
) : CompositeScreen
