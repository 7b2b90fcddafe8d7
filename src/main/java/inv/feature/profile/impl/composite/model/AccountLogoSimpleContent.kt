package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Content payload; the required fields list is read from JSON key logoSimpleFields.
 */
@h_2(generateAdapter = true)
public data class AccountLogoSimpleContent(
    @g_2(name = "logoSimpleFields")
    public val fields: List<AccountLogoSimpleFields>
) : CompositeSection.SectionData
