package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * The JSON name text maps to title. style may be null.
 */
@h_2(generateAdapter = true)
public data class ProfileAccountSimpleFieldStatus constructor(
    @g_2(name = "text") val title: String,
    @g_2(name = "style") val style: String?,
)
