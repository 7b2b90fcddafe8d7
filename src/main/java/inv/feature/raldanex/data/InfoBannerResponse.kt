package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * desc must be present and non-null; header and icon may be absent or null.
 */
@h_2(generateAdapter = true)
internal data class InfoBannerResponse(
    @g_2(name = "header") val header: String?,
    @g_2(name = "desc") val desc: String,
    @g_2(name = "icon") val icon: IconResponse?
)
