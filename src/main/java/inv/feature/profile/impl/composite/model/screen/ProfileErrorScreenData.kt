package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import inv.feature.profile.impl.composite.model.ProfileActionButton
import pg.g_2
import pg.h_2

/**
 * actionButton is nullable, so this data may carry no button.
 */
@h_2(generateAdapter = true)
internal data class ProfileErrorScreenData(
    @g_2(name = "actionButton")
    val actionButton: ProfileActionButton?
) :
    CompositeScreen.ScreenResultData
