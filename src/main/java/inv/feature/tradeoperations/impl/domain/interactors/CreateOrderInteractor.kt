/*
 * Builds, signs and sends order requests to the trade remote source. placeOrder takes one
 * timestamp and picks an order type, forcing OTC instruments to limit. It then builds a payload
 * for that type from OrderRequestInfo, the request body and the screen data, signs it with
 * JwtSigner and sends it along with the screen's order id and the account id. registerOrder is
 * separate: it calls createOrder only for a Correct validation result when shouldRegister is
 * false, and pairs the server response with the validated body.
 */
package inv.feature.tradeoperations.impl.domain.interactors

import app.lifecycle.DateFormats
import inv.feature.tradeoperations.api.domain.model.OrderType
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse
import inv.feature.melmero.impl.data.api.dto.screens.OrdersScreen
import inv.library.auth.api.domain.model.LimitOrderPayload
import inv.library.auth.api.domain.model.MarketOrderPayload
import inv.library.auth.api.domain.model.PayloadData
import inv.library.auth.api.domain.model.StopLimitOrderPayload
import inv.library.auth.api.domain.model.StoplossOrderPayload
import inv.library.auth.api.domain.model.TakeProfitOrderPayload
import inv.util.instruments.MarketType
import order.OrderRequestInfo
import app.melmero.validation.OrderValidationResult
import payloaddata.EmptyPayloadData
import order.price.RegisterOrderData
import app.auth3.JwtSigner
import tradeorders.TradeOrderRemoteSource
import java.time.OffsetDateTime

/**
 * Use case отвечающий за отправки запросов на создание и размещение заявок
 *
 */
class CreateOrderInteractor(
    private val tradeApi: TradeOrderRemoteSource,
    private val payloadSerializer: JwtSigner,
) {

    suspend fun placeOrder(
        requestBody: OrderRequestBody,
        registerOrderData: OrdersScreen.Data,
    ): Result<PlaceOrderResponse> {
        // The timestamp is formatted once and reused in requestInfo, in every payload's
        // simpleSignatureTime and in the request body, so all of them carry the same time.
        val currentDate = DateFormats.format(OffsetDateTime.now())
        val requestInfo = OrderRequestInfo(currentDate, requestBody, registerOrderData)
        // A missing order type, or a missing tradingSection below, throws IllegalArgumentException
        // before any network call is made.
        val requestedType = requireNotNull(requestBody.order.type)
        // Для этого типа рынка заявка всегда лимитная
        val orderType = when (MarketType.fromCode(requireNotNull(requestBody.instrument.tradingSection))) {
            // OTC overrides the requested type: a MARKET request on an OTC section still produces
            // a LimitOrderPayload, which carries totalSum and currency.
            MarketType.OTC -> OrderType.LIMIT
            else -> requestedType
        }
        // Every branch fills the same six fields from requestInfo and differs only in its extra
        // fields. A type with no branch yields EmptyPayloadData, which is still signed and sent.
        val orderPayload: PayloadData = when (orderType) {
            // The limit payload adds the order's totalSum and the screen's currency.
            OrderType.LIMIT -> LimitOrderPayload(
                orderId = requestInfo.getQuantity(),
                portfolioAccountId = requestInfo.getComment(),
                direction = requestInfo.getSymbolLowerCase(),
                orderType = requestInfo.getOrderType().value,
                instrument = requestInfo.getInstrumentPayload(),
                numInstruments = requestInfo.getValidUntil(),
                totalSum = requestBody.order.totalSum,
                currency = registerOrderData.currency,
                simpleSignatureTime = currentDate
            )
            // The market payload carries no price fields and no currency.
            OrderType.MARKET -> MarketOrderPayload(
                orderId = requestInfo.getQuantity(),
                portfolioAccountId = requestInfo.getComment(),
                direction = requestInfo.getSymbolLowerCase(),
                orderType = requestInfo.getOrderType().value,
                instrument = requestInfo.getInstrumentPayload(),
                numInstruments = requestInfo.getValidUntil(),
                simpleSignatureTime = currentDate
            )
            // The stop loss payload adds stopPx and currency.
            OrderType.STOP_LOSS -> StoplossOrderPayload(
                orderId = requestInfo.getQuantity(),
                portfolioAccountId = requestInfo.getComment(),
                direction = requestInfo.getSymbolLowerCase(),
                orderType = requestInfo.getOrderType().value,
                instrument = requestInfo.getInstrumentPayload(),
                numInstruments = requestInfo.getValidUntil(),
                stopPx = requestBody.order.stopPx,
                currency = registerOrderData.currency,
                simpleSignatureTime = currentDate
            )
            // The stop limit payload is the only one that carries both stopPx and limitStopPrice.
            OrderType.STOP_LIMIT -> StopLimitOrderPayload(
                orderId = requestInfo.getQuantity(),
                portfolioAccountId = requestInfo.getComment(),
                direction = requestInfo.getSymbolLowerCase(),
                orderType = requestInfo.getOrderType().value,
                instrument = requestInfo.getInstrumentPayload(),
                numInstruments = requestInfo.getValidUntil(),
                stopPx = requestBody.order.stopPx,
                limitStopPrice = requestBody.order.limitStopPrice,
                currency = registerOrderData.currency,
                simpleSignatureTime = currentDate
            )
            // The take profit price is read from the order's stopPx field.
            OrderType.TAKE_PROFIT -> TakeProfitOrderPayload(
                orderId = requestInfo.getQuantity(),
                portfolioAccountId = requestInfo.getComment(),
                direction = requestInfo.getSymbolLowerCase(),
                orderType = requestInfo.getOrderType().value,
                instrument = requestInfo.getInstrumentPayload(),
                numInstruments = requestInfo.getValidUntil(),
                takeProfitPx = requestBody.order.stopPx,
                currency = registerOrderData.currency,
                simpleSignatureTime = currentDate
            )
            else -> EmptyPayloadData()
        }

        // orderId must be non-null or this throws. A null account id or a null signed token is
        // sent as an empty string, so it does not fail here.
        val placeOrderRequestBody = PlaceOrderRequestBody(
            orderId = requireNotNull(registerOrderData.orderId).toInt(),
            requestBody.order.accountId.orEmpty(),
            payloadSerializer.createSignedJwt(orderPayload).orEmpty(),
            currentDate
        )

        // The Result from the remote source is returned unchanged, including failures.
        return tradeApi.placeOrder(placeOrderRequestBody)
    }

    /**
     * Returns null when no request is made. Otherwise it returns createOrder's Result, where a
     * success is paired with the body that was sent.
     */
    suspend fun registerOrder(
        shouldRegister: Boolean,
        validationResult: OrderValidationResult,
    ): Result<RegisterOrderData>? {
        // Null means nothing was sent: either registration was flagged as not needed or validation
        // failed. Callers must handle this separately from a failed Result.
        if (shouldRegister || validationResult is OrderValidationResult.Error) {
            return null
        }
        return when (validationResult) {
            is OrderValidationResult.Correct -> {
                val requestBody = validationResult.body
                // map wraps only a successful response; a failure passes through as it is.
                tradeApi.createOrder(requestBody)
                    .map { RegisterOrderData(it, requestBody) }
            }
            is OrderValidationResult.Error -> {
                return null
            }
        }
    }
}
