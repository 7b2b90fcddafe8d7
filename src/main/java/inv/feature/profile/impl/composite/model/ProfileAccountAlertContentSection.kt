package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2
import x41.CompositeContainer
import x41.CompositeSection

/**
 * One composite section; the JSON key "content" fills data, and all four keys are required.
 */
@h_2(generateAdapter = true)
data class ProfileAccountAlertContentSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    val type: String,
    @g_2(name = "content")
    override val data: ProfileAccountAlertContent,
    @g_2(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
