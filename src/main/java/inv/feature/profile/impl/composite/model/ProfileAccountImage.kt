package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * isRemoteSource defaults to false only when it is omitted from the constructor call. An explicit
 * null stays null.
 */
@h_2(generateAdapter = true)
internal data class ProfileAccountImage(
    @g_2(name = "isRemoteSource") val isRemoteSource: Boolean? = false,
    @g_2(name = "style") val style: String?,
    @g_2(name = "value") val value: String,
)
