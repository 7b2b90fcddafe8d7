package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import pg.g_2
import pg.h_2

/**
 * toolbarTitle is required; parsing throws when it is missing or null.
 */
@h_2(generateAdapter = true)
internal data class ProfileAccountDetailsScreenData(
    @g_2(name = "toolbarTitle")
    val toolbarTitle: String
) :
    CompositeScreen.ScreenResultData
