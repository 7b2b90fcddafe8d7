/*
 * Holds an optional ProfileActionButton under the JSON key actionButton, as the result data that
 * ProfileErrorScreen carries.
 */
package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import inv.feature.profile.impl.composite.model.ProfileActionButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileErrorScreenData(
    @Json(name = "actionButton")
    val actionButton: ProfileActionButton?
) :
    CompositeScreen.ScreenResultData
