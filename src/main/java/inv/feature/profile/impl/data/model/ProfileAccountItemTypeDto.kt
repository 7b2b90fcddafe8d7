package inv.feature.profile.impl.data.model

import pg.g_2
import pg.h_2

/**
 * The strings beside each constant match its name exactly; a new type needs both.
 */
@h_2(generateAdapter = false)
enum class ProfileAccountItemTypeDto {
    @g_2(name = "IIA")
    IIA,
    @g_2(name = "BROKERAGE")
    BROKERAGE,
    @g_2(name = "CLOSED")
    CLOSED,
}
