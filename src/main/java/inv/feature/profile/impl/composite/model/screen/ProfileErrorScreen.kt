package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import pg.g_2
import pg.h_2

/**
 * Needs a non-null type string; data is optional and nullable.
 */
@h_2(generateAdapter = true)
internal data class ProfileErrorScreen(
    @g_2(name = "type")
    val type: String,
    @g_2(name = "data")
    override val data: ProfileErrorScreenData?
) : CompositeScreen
