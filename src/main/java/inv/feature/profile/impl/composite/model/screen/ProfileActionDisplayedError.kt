package inv.feature.profile.impl.composite.model.screen

import pg.g_2
import pg.h_2

/**
 * All four strings are required; missing or null fields fail parsing.
 */
@h_2(generateAdapter = true)
internal data class ProfileActionDisplayedError(
    @g_2(name = "title")
    val title: String,
    @g_2(name = "subtitle")
    val subtitle: String,
    @g_2(name = "illustration")
    val illustration: String,
    @g_2(name = "buttonText")
    val buttonText: String
)
