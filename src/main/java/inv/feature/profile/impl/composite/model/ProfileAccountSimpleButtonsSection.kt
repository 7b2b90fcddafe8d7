package inv.feature.profile.impl.composite.model

import composite.CompositeContainer
import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * All four properties are required. data is stored under the JSON name content.
 */
@h_2(generateAdapter = true)
public data class ProfileAccountSimpleButtonsSection(
    @g_2(name = "id") override val id: Int,
    @g_2(name = "type") val type: String,
    @g_2(name = "content") override val data: ProfileAccountSimpleButtonsContent,
    @g_2(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
