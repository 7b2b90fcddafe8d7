package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Carries its list under the JSON name simpleButtons, not fields.
 */
@h_2(generateAdapter = true)
public data class ProfileAccountSimpleButtonsContent constructor(
    @g_2(name = "simpleButtons") val fields: List<ProfileActionButton>,
) : CompositeSection.SectionData
