package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import inv.feature.profile.impl.composite.model.ProfileActionButton
import pg.g_2
import pg.h_2

/**
 * Both fields are optional; absent or JSON null values both give null.
 */
@h_2(generateAdapter = true)
internal data class ProfileAgreementScreenData(
    @g_2(name = "actionButton")
    val actionButton: ProfileActionButton?,
    @g_2(name = "displayedError")
    val displayedError: ProfileActionDisplayedError?
) : CompositeScreen.ScreenResultData
