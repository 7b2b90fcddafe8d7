package inv.feature.raldanex.data

import pg.h_2

/**
 * Info's adapter throws when infoType is present but null.
 */
@h_2(generateAdapter = false)
enum class InfoType {
    STANDARD,
    DRAG
}
