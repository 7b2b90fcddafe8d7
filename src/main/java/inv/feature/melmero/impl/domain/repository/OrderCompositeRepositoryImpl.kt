/*
 * Adapts TradeOrderApi to TradeOrderRemoteSource by turning each suspend call into a Result. Every
 * method runs its one API call on the IO dispatcher and wraps the return value in a success. It
 * catches any Throwable as a failure, except CancellationException, which it rethrows. The methods
 * share no mutable state and need no call order.
 */
package inv.feature.melmero.impl.domain.repository

import tradeorders.TradeOrderRemoteSource
import trade.api.TradeOrderApi
import app.coroutines.DispatcherProvider
import inv.feature.melmero.impl.data.api.dto.OrderRequestBody
import inv.feature.melmero.impl.data.api.dto.OrderStatusRequestBody
import inv.feature.melmero.impl.data.api.dto.OrderTypesRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse
import inv.library.composite.model.CompositeResponse
import inv.network.apollo.ApolloParam

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withContext

/**
 * Holds only the injected API and dispatcher provider, so concurrent calls do not interfere with
 * each other.
 */
internal class OrderCompositeRepositoryImpl(
    private val api: TradeOrderApi,
    private val dispatchers: DispatcherProvider,
) : TradeOrderRemoteSource {

    /**
     * Fetches the order types for one instrument in one direction through getOrderTypes; the four
     * instrument fields go in the body and the direction is a separate argument.
     */
    override suspend fun modifyOrder(
        direction: String,
        exchange: String,
        classCode: String,
        ticker: String,
        tradingSection: String,
    ): Result<CompositeResponse> =
        try {
            // An exception thrown inside withContext propagates out of this expression to the
            // catch clauses below, so a success is built only from a returned value.
            Result.success(
                withContext(dispatchers.getIoDispatcher()) {
                    // Kotlin allows the positional arguments after rqUid only because they sit in
                    // their declared positions: the second argument is the request time, then
                    // direction.
                    api.getOrderTypes(
                        rqUid = ApolloParam.rqUid(),
                        ApolloParam.rsTm(),
                        direction,
                        body = OrderTypesRequestBody(exchange, classCode, ticker, tradingSection),
                    )
                }
            )
        } catch (e: CancellationException) {
            // This clause must stay before the Throwable clause; otherwise cancelling the caller's
            // coroutine would be swallowed as an ordinary failure.
            throw e
        } catch (e: Throwable) {
            // Network and parsing errors reach the caller as a value rather than an exception.
            Result.failure(e)
        }

    override suspend fun placeOrder(
        placeOrderRequestBody: PlaceOrderRequestBody
    ): Result<PlaceOrderResponse> =
        try {
            Result.success(
                withContext(dispatchers.getIoDispatcher()) {
                    api.placeOrder(
                        rqUid = ApolloParam.rqUid(),
                        ApolloParam.rsTm(),
                        body = placeOrderRequestBody
                    )
                }
            )
        } catch (e: CancellationException) {
            // Same as in modifyOrder: cancellation must propagate, not become a failure.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Sends the request body to registerOrder and returns the composite response unchanged.
     */
    override suspend fun createOrder(
        orderRequestBody: OrderRequestBody
    ): Result<CompositeResponse> =
        try {
            Result.success(
                withContext(dispatchers.getIoDispatcher()) {
                    // ApolloParam is queried again on each call, so no request identifiers are
                    // reused between methods.
                    api.registerOrder(
                        rqUid = ApolloParam.rqUid(),
                        ApolloParam.rsTm(),
                        orderRequestBody
                    )
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Sends the same body type as createOrder, but to the API's createOrder endpoint.
     */
    override suspend fun previewOrder(
        orderRequestBody: OrderRequestBody
    ): Result<CompositeResponse> =
        try {
            Result.success(
                withContext(dispatchers.getIoDispatcher()) {
                    api.createOrder(
                        rqUid = ApolloParam.rqUid(),
                        rqTm = ApolloParam.rsTm(),
                        body = orderRequestBody
                    )
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Builds the status request from the three identifiers and puts all of them in the request
     * body.
     */
    override suspend fun fetchOrderStatus(
        orderOwnerId: String,
        tradingAccountId: String,
        orderId: Int,
    ): Result<CompositeResponse> =
        try {
            Result.success(
                withContext(dispatchers.getIoDispatcher()) {
                    // Here the account id goes inside the body, whereas modifyOrder passes it as
                    // its own argument.
                    api.getOrderStatus(
                        rqUid = ApolloParam.rqUid(),
                        ApolloParam.rsTm(),
                        body = OrderStatusRequestBody(
                            orderId = orderId,
                            orderOwnerId = orderOwnerId,
                            tradingAccountId = tradingAccountId,
                        )
                    )
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any error other than cancellation, including an error thrown while the body is
            // built, ends as a failure.
            Result.failure(e)
        }
}
