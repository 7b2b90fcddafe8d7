package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Carries its list under the JSON name simpleFields, not fields.
 */
@h_2(generateAdapter = true)
public data class ProfileAccountSimpleContent constructor(
    @g_2(name = "simpleFields") val fields: List<ProfileAccountSimpleField>,
) : CompositeSection.SectionData
