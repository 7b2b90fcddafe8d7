package inv.feature.profile.impl.composite.model.screen

import composite.CompositeScreen
import pg.g_2
import pg.h_2

/**
 * type is required; data may be absent or null.
 */
@h_2(generateAdapter = true)
internal data class ProfileAgreementsScreen(
    @g_2(name = "type")
    val type: String,
    @g_2(name = "data")
    override val data: ProfileAgreementScreenData?
) : CompositeScreen
