/*
 * Submits a signed IPO order over REST and turns the reply into a trade status. createOrder copies
 * the signed order's fields into a request body, tags the call with a request id and time from
 * ApolloParam, and runs it on the IO dispatcher. An HTTP error becomes IpoTradeException when its
 * error body carries a message, and otherwise the original HttpException is rethrown.
 */
package inv.feature.ipo.trade.impl.data

import com.squareup.moshi.Moshi
import inv.feature.ipo.trade.impl.data.models.request.IpoTradeCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeErrorBody
import inv.feature.ipo.trade.impl.data.util.IpoTradeException
import inv.network.apollo.ApolloParam
import ipo.order.api.IpoOrderService
import ipomappers.IpoTradeRequestMapper
import ipomappers.IpoTradeResponseMapper
import app.ipo.model.IpoTradeIpoCreateOrderWithSignature
import app.ipo.model.IpoTradeStatus
import iporepository.IpoTradeOrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class IpoTradeOrderRepositoryImpl(
    private val service: IpoOrderService,
    private val responseMapper: IpoTradeResponseMapper,
    private val requestMapper: IpoTradeRequestMapper,
    private val moshi: Moshi,
) : IpoTradeOrderRepository {

    override suspend fun createOrder(
        order: IpoTradeIpoCreateOrderWithSignature,
    ): IpoTradeStatus = withContext(Dispatchers.IO) {
        // Only HttpException is handled here, so other failures such as network errors reach the
        // caller unchanged.
        try {
            val param = ApolloParam
            val request = IpoTradeCreateOrderRequest(
                instrumentId = order.instrumentId,
                total = order.total,
                commission = order.commission,
                agreementNumber = order.agreementNumber,
                accountId = order.accountId,
                signature = order.signature,
                signatureTime = order.signatureTime,
            )

            val response = service.createOrder(
                param.rqUid(),
                param.rsTm(),
                request,
            )

            // Only the status description is kept from the response when building IpoTradeStatus.
            IpoTradeStatus(response.data.status.description)
        } catch (exception: HttpException) {
            // Prefer the server's error message; otherwise rethrow the original exception
            val message = try {
                // A missing error body is parsed as an empty string, which Moshi rejects, so that
                // case also ends in the catch below and rethrows the HTTP error.
                val error = moshi.adapter(IpoTradeErrorBody::class.java)
                    .fromJson(exception.response()?.errorBody()?.string() ?: "")
                error?.error?.message
            } catch (ignored: Exception) {
                throw exception
            }

            // A body that parses but has no error, no message or an empty message also keeps the
            // original exception.
            if (message.isNullOrEmpty()) {
                throw exception
            }

            throw IpoTradeException(message)
        }
    }
}
