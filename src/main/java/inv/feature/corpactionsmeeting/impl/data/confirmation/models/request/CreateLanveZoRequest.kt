package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import pg.g_2
import pg.h_2

/**
 * Wraps the order so that its whole body sits under a single rq key.
 */
@h_2(generateAdapter = true)
data class CreateLanveZoRequest(
    @g_2(name = "rq") val rq: CreateLanveZoRq
)
