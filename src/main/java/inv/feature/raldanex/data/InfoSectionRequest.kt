package inv.feature.raldanex.data

import pg.h_2

/**
 * Has no properties, so any JSON object decodes to a new instance.
 */
@h_2(generateAdapter = true)
internal class InfoSectionRequest
