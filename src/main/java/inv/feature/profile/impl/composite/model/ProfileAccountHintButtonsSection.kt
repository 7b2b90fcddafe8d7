package inv.feature.profile.impl.composite.model

import x41.CompositeContainer
import x41.CompositeSection
import pg.g_2
import pg.h_2

/**
 * JSON key content maps to property data, which overrides the CompositeSection member, and id is
 * also an override.
 */
@h_2(generateAdapter = true)
internal data class ProfileAccountHintButtonsSection(
    @g_2(name = "id") override val id: Int,
    @g_2(name = "type") val type: String,
    @g_2(name = "content") override val data: ProfileAccountHintButtonsContent,
    @g_2(name = "container") val container: CompositeContainer<*>,
) : CompositeSection {

    override fun container(): CompositeContainer<*> = container
}
