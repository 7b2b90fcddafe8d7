package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * Unlike the alert field, subtitle is required here; selected and disabled may be null.
 */
@h_2(generateAdapter = true)
data class ProfileAccountCheckableField(
    @g_2(name = "title")
    val title: String,
    @g_2(name = "subtitle")
    val subTitle: String,
    @g_2(name = "selected")
    val isChecked: Boolean?,
    @g_2(name = "disabled")
    val isDisabled: Boolean?,
)
