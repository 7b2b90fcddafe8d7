/*
 * Prices an oferta purchase by building a commission request from the caller's order fields. It
 * runs one Apollo query on the IO dispatcher and maps the server's reply into an IpoTradeResult
 * holding the commission and the total.
 */
package tradedomain

import app.ipo.model.IpoTradeResult
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import commission.alt.bonds.CommissionAltInitialBondsQuery
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.CommissionAltRq
import inv.network.apollo.type.Direction
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the commissionAlt query for a BUY of lotCount lots at price; an amount the server leaves
 * out counts as zero. Throws when the response has errors or no commissionAlt.
 */
class CommissionInteractorImpl(
    private val apolloClient: ApolloClient,
) : CommissionInteractor {

    /**
     * withContext(Dispatchers.IO) moves the network call off the caller's thread, and the function
     * suspends until the reply arrives or the call throws.
     */
    override suspend fun getCommission(
        agreementNumber: String,
        classCode: String,
        ticker: String,
        price: BigDecimal,
        lotCount: Long,
        currency: String,
    ): IpoTradeResult = withContext(Dispatchers.IO) {
        // The price travels as valueByInstrumentItem. lotCount is wrapped in Optional.Present so
        // that it is sent explicitly. rqTm and rqUid are taken from ApolloParam on each call.
        val request = CommissionAltRq(
            agreementNumber = agreementNumber,
            classCode = classCode,
            ticker = ticker,
            valueByInstrumentItem = price,
            lotCount = Optional.Present(lotCount),
            currency = currency,
            direction = Direction.BUY,
            rqTm = ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid(),
        )
        // dataAssertNoErrors throws when the response has errors, and requireNotNull throws
        // IllegalArgumentException when commissionAlt is null, so the caller never gets a partial
        // result.
        val result = requireNotNull(
            apolloClient.query(CommissionAltInitialBondsQuery(request)).execute().dataAssertNoErrors.commissionAlt
        )
        // If the server sends commission null and a total of 1500, the result is commission 0 and
        // total 1500.
        IpoTradeResult(
            commission = result.commissionBigDecimal ?: BigDecimal.ZERO,
            total = result.totalSumBigDecimal ?: BigDecimal.ZERO,
        )
    }
}
