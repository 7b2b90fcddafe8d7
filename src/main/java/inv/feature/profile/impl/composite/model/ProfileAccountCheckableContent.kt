package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2
import x41.CompositeSection

/**
 * Checkable rows; the key "checkableFields" must be present and may be an empty list.
 */
@h_2(generateAdapter = true)
data class ProfileAccountCheckableContent(
    @g_2(name = "checkableFields")
    val fields: List<ProfileAccountCheckableField>,
) : CompositeSection.SectionData
