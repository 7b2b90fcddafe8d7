/*
 * Pairs an optional ProfileActionButton with an optional ProfileActionDisplayedError as screen
 * result data, and either or both may be absent in the JSON.
 */
package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import inv.feature.profile.impl.composite.model.ProfileActionButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ProfileAgreementScreenData(
    @Json(name = "actionButton")
    val actionButton: ProfileActionButton?,
    @Json(name = "displayedError")
    val displayedError: ProfileActionDisplayedError?
) : CompositeScreen.ScreenResultData
