package inv.feature.briritia.impl.data.model

import jsonmapping.JsonClass

/**
 * Request body that sends the operation nested under the key "operation".
 */
@JsonClass(generateAdapter = true)
data class TransferFundsRequest(
    val operation: TransferFundsOperation
)
