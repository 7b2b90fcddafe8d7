package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * Both keys are required and non-null; neither has a default.
 */
@h_2(generateAdapter = true)
internal data class InfoSectionResponse(
    @g_2(name = "infoBlocks") val infoBlocks: List<InfoBlockResponse>,
    @g_2(name = "title") val title: String
)
