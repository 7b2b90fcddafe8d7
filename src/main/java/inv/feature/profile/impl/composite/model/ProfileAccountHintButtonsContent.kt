package inv.feature.profile.impl.composite.model

import x41.CompositeSection
import pg.g_2
import pg.h_2

/**
 * This is a section payload whose list is required but may be empty.
 */
@h_2(generateAdapter = true)
internal data class ProfileAccountHintButtonsContent(
    @g_2(name = "buttonHintFields") val buttonHintFields: List<ProfileAccountHintButtonField>,
) : CompositeSection.SectionData
