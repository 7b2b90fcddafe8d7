package inv.feature.briritia.impl.data.model

import pg.JsonClass

/**
 * Request body that wraps a single withdrawal operation object.
 */
@JsonClass(generateAdapter = true)
data class WithdrawFundsRequest(val operation: WithdrawFundsOperation)
