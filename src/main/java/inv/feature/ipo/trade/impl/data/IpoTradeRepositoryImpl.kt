/*
 * Requests the commission calculation for an IPO purchase and maps the GraphQL reply into an
 * IpoTradeResult. getCalculation builds one IpoCommissionAltRq from its arguments plus a request
 * id and time from ApolloParam, sends it through the service on the IO dispatcher, and passes the
 * raw response to the mapper.
 */
package inv.feature.ipo.trade.impl.data

import com.apollographql.apollo3.api.Optional
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.IpoCommissionAltRq
import inv.network.apollo.type.Direction
import ipomappers.IpoTradeMapper
import app.ipo.model.IpoTradeResult
import iporepository.IpoTradeRepository
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import inv.network.apollo.type.CommissionAltRq

class IpoTradeRepositoryImpl(
    private val service: IpoTradeGqlService,
    private val mapper: IpoTradeMapper,
) : IpoTradeRepository {

    override suspend fun getCalculation(
        instrumentId: String,
        accountId: String,
        agreementNumber: String,
        total: BigDecimal,
        productId: Long?,
        currency: String,
    ): IpoTradeResult = withContext(Dispatchers.IO) {
        val param = ApolloParam

        // Every calculation is a BUY; productId, when known, is sent as operationId.
        val argument = IpoCommissionAltRq(
            instrumentId = instrumentId,
            accountId = accountId,
            agreementNumber = agreementNumber,
            amountBig = total,
            operationId = Optional.presentIfNotNull(productId),
            currency = currency,
            direction = Direction.BUY,
            requestTm = param.rsTm(),
            rqUID = param.rqUid(),
        )

        val response = service.getCalculation(argument)

        mapper.map(response)
    }
}
