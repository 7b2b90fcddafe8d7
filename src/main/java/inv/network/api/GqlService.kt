/*
 * Declares the GraphQL request contract for instruments and commissions. Every call is a suspend
 * function that takes a request object and returns a NetResult, holding either one record or a
 * list for the plural queries. The companion holds one status-code string and three error-code
 * strings.
 */
package inv.network.api

import inv.network.NetResult
import inv.network.apollo.request.InvCommissionAltRq
import inv.network.apollo.request.InvCommissionRq
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.apollo.response.InvCommissionAltRs
import inv.network.apollo.response.InvCommissionRs
import inv.network.apollo.response.InvCouponAndDividendData
import inv.network.apollo.response.InvInstrumentFull
import inv.network.apollo.response.InvInstrumentName
import inv.network.apollo.response.InvInstrumentShort

interface GqlService {
    // Requests

    suspend fun getInvInstrumentShort(request: InvInstrumentsRq): NetResult<InvInstrumentShort>

    suspend fun getInvInstrumentFull(request: InvInstrumentsRq): NetResult<InvInstrumentFull>

    /**
     * Takes the same InvInstrumentsRq as the single-instrument calls but returns a list, so one
     * request type serves both shapes.
     */
    suspend fun getInvInstruments(request: InvInstrumentsRq): NetResult<List<InvInstrumentShort>>

    suspend fun getInvInstrumentNames(request: InvInstrumentsRq): NetResult<List<InvInstrumentName>>

    suspend fun getInstrumentsWithCouponAndDividendData(request: InvInstrumentsRq): NetResult<List<InvCouponAndDividendData>>

    suspend fun getCommission(request: InvCommissionRq): NetResult<InvCommissionRs>

    suspend fun getCommissionAlt(request: InvCommissionAltRq): NetResult<InvCommissionAltRs>

    companion object {
        // Held as a String because NetResult carries codes as text;
        // WebServiceExecutorCallInternalResultGetter1 turns the HTTP code into text the same way,
        // so 200 becomes "200".
        const val CODE_200 = "200"

        const val GQL_EMPTY_ERROR = "gql_empty_error"

        const val GQL_VALIDATE_ERROR = "gql_validate_error"

        const val GQL_EXTENSIONS_ERROR = "gql_extensions_error"
    }
}
