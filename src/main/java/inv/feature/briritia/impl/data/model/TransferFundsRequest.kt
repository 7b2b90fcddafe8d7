/*
 * Wraps one TransferFundsOperation as the body nested under the "operation" key.
 */
package inv.feature.briritia.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferFundsRequest(
    val operation: TransferFundsOperation
)
