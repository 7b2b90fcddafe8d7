package inv.feature.tradeoperations.impl.data.api.dto

import inv.library.auth.api.domain.model.PayloadData
import pg.g_2
import pg.h_2

/**
 * Both properties are non-null, and the adapter rejects a body that is missing either key.
 */
@h_2(generateAdapter = true)
data class OrderRequestBody(

    @g_2(name = "instrument")
    val instrument: Instrument,

    @g_2(name = "order")
    val order: Order,
) : PayloadData
