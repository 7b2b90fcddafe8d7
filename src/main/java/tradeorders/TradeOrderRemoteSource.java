package tradeorders;

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody;
import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse;
import inv.library.composite.model.CompositeResponse;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Data source for trade order requests.
 */
public interface TradeOrderRemoteSource {

    /**
     * These are suspend functions seen from Java: each returns either its result or the
     * coroutine-suspended marker, and failures can be carried inside Result.
     */
    Object createOrder(OrderRequestBody orderRequestBody, Continuation<? super Result<CompositeResponse>> continuation);

    Object fetchOrderStatus(String orderId, String accountId, int page, Continuation continuation);

    /**
     * Price, quantity and stop price are passed as strings, so formatting them is up to the
     * caller.
     */
    Object modifyOrder(String orderId, String accountId, String price, String quantity, String stopPrice, Continuation<? super Result<CompositeResponse>> continuation);

    Object previewOrder(OrderRequestBody orderRequestBody, Continuation<? super Result<CompositeResponse>> continuation);

    Object placeOrder(PlaceOrderRequestBody placeOrderRequestBody, Continuation<? super Result<PlaceOrderResponse>> continuation);
}
