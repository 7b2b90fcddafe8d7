/*
 * Carries the toolbarTitle string for screen result data, and the adapter that reads it requires
 * the value to be non-null.
 */
package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileAccountDetailsScreenData(
    @Json(name = "toolbarTitle")
    val toolbarTitle: String
) :
    CompositeScreen.ScreenResultData
