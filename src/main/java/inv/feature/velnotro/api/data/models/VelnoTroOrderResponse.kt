package inv.feature.velnotro.api.data.models

import pg.g_2
import pg.h_2

/**
 * statusCode is required. statusDesc and data default to null when their keys are absent.
 */
@h_2(generateAdapter = true)
internal data class VelnoTroOrderResponse(
    @g_2(name = "statusCode")
    val statusCode: Int,
    @g_2(name = "statusDesc")
    val statusDesc: String? = null,
    @g_2(name = "data")
    val data: VelnoTroOrderResponseData? = null,
)
