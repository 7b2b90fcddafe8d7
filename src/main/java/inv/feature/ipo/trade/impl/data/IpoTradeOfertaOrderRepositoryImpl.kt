/*
 * Places an oferta order through the order HTTP service on the IO dispatcher and turns the
 * response into an IpoTradeOfertaStatus. Fields of the signed order are copied into a create-order
 * request. The response's uuid, status code, type, name, description and creation date are read
 * back. An HTTP failure becomes an IpoTradeException when its error body carries a message;
 * otherwise the original HTTP error propagates.
 */
package inv.feature.ipo.trade.impl.data

import com.squareup.moshi.Moshi
import app.ipo.model.IpoTradeOfertaCreateOrderWithSignature
import app.ipo.model.IpoTradeOfertaStatus
import inv.feature.ipo.trade.impl.data.models.request.IpoTradeOfertaCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeErrorBody
import inv.feature.ipo.trade.impl.data.util.IpoTradeException
import inv.network.apollo.ApolloParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.IpoTradeOfertaMapper
import mapper.IpoTradeOfertaRequestFactory
import repository.IpoTradeOfertaOrderRepository
import retrofit2.HttpException
import ipo.order.api.IpoOrderService

class IpoTradeOfertaOrderRepositoryImpl(
    private val api: IpoOrderService,
    private val mapper: IpoTradeOfertaMapper,
    private val request: IpoTradeOfertaRequestFactory,
    private val moshi: Moshi,
) : IpoTradeOfertaOrderRepository {

    /**
     * Runs on Dispatchers.IO so that the network call and the reading of the error body stay off
     * the caller's thread; the value of the try expression is the function's result.
     */
    override suspend fun createOfertaOrder(order: IpoTradeOfertaCreateOrderWithSignature) =
        withContext(Dispatchers.IO) {
            try {
                val createdOrder = api.createOfertaOrder(
                    rqUid = ApolloParam.rqUid(),
                    rqTm = ApolloParam.rsTm(),
                    IpoTradeOfertaCreateOrderRequest(
                        order.instrumentId,
                        order.total,
                        commission = order.commission,
                        agreementNumber = order.agreementNumber,
                        signature = order.signature,
                        signatureTime = order.signatureTime,
                    )
                ).data
                val status = createdOrder.status
                IpoTradeOfertaStatus(
                    createdOrder.uuid,
                    status.code,
                    status.type,
                    status.name,
                    status.description,
                    createdOrder.dateOrder.create,
                )
            } catch (t: HttpException) {
                // if the error body cannot be read, the original HTTP error is rethrown
                val errorMessage = try {
                    // Calling string() consumes the response body, so it can be read only once
                    // here.
                    val errorBodyString = t.response()?.errorBody()?.string() ?: ""
                    val errorBody = moshi.adapter(IpoTradeErrorBody::class.java)
                        .fromJson(errorBodyString)

                    // The safe calls yield null when the parsed JSON has no error object or no
                    // message, and that null leads to rethrowing t below.
                    errorBody?.error?.message
                } catch (e: Exception) {
                    throw t
                }
                // Only a non-empty server message is surfaced as an IpoTradeException; a null or
                // empty message keeps the original HttpException, so an error object whose message
                // is "" rethrows t.
                if (errorMessage.isNullOrEmpty()) throw t else throw IpoTradeException(errorMessage)
            }
        }
}
