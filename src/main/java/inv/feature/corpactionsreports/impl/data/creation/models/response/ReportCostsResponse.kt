/*
 * Models a report cost response: a required integer statusCode plus an optional description,
 * report price and list of per-account balance checks. The optional parts default to null when the
 * JSON key is absent.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReportCostsResponse(@Json(name = "statusCode") val statusCode: Int, @Json(name = "statusDesc") val statusDesc: String? = null, @Json(name = "reportPrice") val reportPrice: ReportPrice? = null, @Json(name = "balanceCheckResults") val balanceCheckResults: List<BalanceCheckResults>? = null) {
    
    /**
     * Neither field has a default, so every balance check entry must carry both an account number
     * and a boolean result.
     */
    @JsonClass(generateAdapter = true)
    data class BalanceCheckResults(@Json(name = "accountNumber") val accountNumber: String, @Json(name = "checkResult") val checkResult: Boolean)
    
    @JsonClass(generateAdapter = true)
    data class ReportPrice(@Json(name = "reportType") val reportType: String, @Json(name = "price") val price: VelnoTroPrice)
}
