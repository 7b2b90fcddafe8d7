/*
 * Models the contracts-report response: a status code, an optional description and an optional
 * list of brokerage contracts. Each contract holds depository accounts, and each account holds a
 * list of DepoSec entries. Only the top-level optional fields have defaults; every nested field is
 * required.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReportContractsResponse(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "statusDesc") val statusDesc: String? = null,
    @Json(name = "brokContractDepoAcc") val brokContractDepoAcc: List<BrokContractDepoAcc>? = null
) {
    /**
     * One brokerage contract with its display name, postal address and depository accounts.
     */
    @JsonClass(generateAdapter = true)
    data class BrokContractDepoAcc(
        @Json(name = "brokContractNum") val brokContractNum: String,
        @Json(name = "contractDisplayName") val contractDisplayName: String,
        @Json(name = "depoAccSecInfo") val depoAccSecInfo: List<DepoAccSecInfo>,
        @Json(name = "postAddress") val postAddress: String
    )

    /**
     * One depository account, identified by type and acctId, with its securities.
     */
    @JsonClass(generateAdapter = true)
    data class DepoAccSecInfo(
        @Json(name = "depoAccType") val depoAccType: String,
        @Json(name = "acctId") val acctId: String,
        @Json(name = "depoSec") val depoSec: List<DepoSec>
    )
}
