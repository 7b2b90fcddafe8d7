package inv.feature.profile.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Section model: id, type, content and container are all required; JSON key content maps to data.
 */
@h_2(generateAdapter = true)
public data class AccountLogoSimpleSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    public val type: String,
    @g_2(name = "content")
    override val data: AccountLogoSimpleContent,
    @g_2(name = "container")
    public override val container: CompositeContainer<*>
) : CompositeSection
