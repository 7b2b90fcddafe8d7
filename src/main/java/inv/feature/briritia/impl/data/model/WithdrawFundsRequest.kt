/*
 * Wraps a single WithdrawFundsOperation under the JSON key "operation".
 */
package inv.feature.briritia.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WithdrawFundsRequest(val operation: WithdrawFundsOperation)
