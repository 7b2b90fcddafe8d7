package inv.feature.corpactionsreports.impl.data.creation.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import serialization.JsonClass
import serialization.JsonName

/**
 * Only statusCode is required. The other three default to null, so the adapter tracks them in a
 * bitmask.
 */
@JsonClass(generateAdapter = true)
data class ReportCostsResponse(@JsonName(name = "statusCode") val statusCode: Int, @JsonName(name = "statusDesc") val statusDesc: String? = null, @JsonName(name = "reportPrice") val reportPrice: ReportPrice? = null, @JsonName(name = "balanceCheckResults") val balanceCheckResults: List<BalanceCheckResults>? = null) {
    
    /**
     * Both properties are required by its adapter, and neither has a default.
     */
    @JsonClass(generateAdapter = true)
    data class BalanceCheckResults(@JsonName(name = "accountNumber") val accountNumber: String, @JsonName(name = "checkResult") val checkResult: Boolean)
    
    @JsonClass(generateAdapter = true)
    data class ReportPrice(@JsonName(name = "reportType") val reportType: String, @JsonName(name = "price") val price: VelnoTroPrice)
}
