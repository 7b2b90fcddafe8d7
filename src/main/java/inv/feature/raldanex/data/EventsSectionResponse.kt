package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * events must be present and non-null; title may be absent or null.
 */
@h_2(generateAdapter = true)
data class EventsSectionResponse(
    @g_2(name = "events")
    val events: List<PaymentEventResponse>,
    @g_2(name = "title")
    val title: String?,
)
