package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Alert content; its single required field is read from JSON key zeroField.
 */
@h_2(generateAdapter = true)
public data class ProfileAccountAlertContent(
    @g_2(name = "zeroField")
    public val field: ProfileAccountAlertContentField
) : CompositeSection.SectionData
