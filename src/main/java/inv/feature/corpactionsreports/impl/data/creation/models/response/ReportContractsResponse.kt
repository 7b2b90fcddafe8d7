package inv.feature.corpactionsreports.impl.data.creation.models.response

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import pg.JsonClass
import pg.JsonName

/**
 * Only statusCode is required. The other two default to null when absent.
 */
@JsonClass(generateAdapter = true)
internal data class ReportContractsResponse(
    @JsonName(name = "statusCode") val statusCode: Int,
    @JsonName(name = "statusDesc") val statusDesc: String? = null,
    @JsonName(name = "brokContractDepoAcc") val brokContractDepoAcc: List<BrokContractDepoAcc>? = null
) {
    /**
     * Every field of a contract entry, and of its account info, is required and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class BrokContractDepoAcc(
        @JsonName(name = "brokContractNum") val brokContractNum: String,
        @JsonName(name = "contractDisplayName") val contractDisplayName: String,
        @JsonName(name = "depoAccSecInfo") val depoAccSecInfo: List<DepoAccSecInfo>,
        @JsonName(name = "postAddress") val postAddress: String
    )

    @JsonClass(generateAdapter = true)
    data class DepoAccSecInfo(
        @JsonName(name = "depoAccType") val depoAccType: String,
        @JsonName(name = "acctId") val acctId: String,
        @JsonName(name = "depoSec") val depoSec: List<DepoSec>
    )
}
