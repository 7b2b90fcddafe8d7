package inv.feature.raldanex.data

import inv.feature.raldanex.api.data.Joined
import pg.g_2
import pg.h_2

/**
 * An absent buttons key gives an empty list, but an explicit null is rejected.
 */
@h_2(generateAdapter = true)
internal data class InfoBlockResponse(
    @g_2(name = "buttons") val buttons: List<BannerResponse> = emptyList(),
    @Joined
    @g_2(name = "description") val description: String?,
    @g_2(name = "title") val title: String?
)
