/*
 * Broad order contract that gathers in one interface the calls the smaller ipo.order interfaces
 * split up: validation, submit and cancel requests, order and history lists, and the session. Most
 * calls suspend and complete through their continuation; setSessionId and the two listener methods
 * run synchronously. IpoSessionDelegate exposes only getSession and setSessionId from it.
 */
package ipo.order;

import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel;

import ipo.response.IpoResponse;

import ipo.model.IpoCancelOrderModel;
import ipo.model.IpoListModel;
import ipo.model.IpoMakeCancelOrderModel;
import ipo.model.IpoOrderModel;
import ipo.model.IpoShowOrderNewModel;
import ipo.model.IpoShowOrderModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IpoOrderService {

    /**
     * Cancels by id alone, as IpoOrderCanceller.cancelOrder does.
     */
    Object cancelOrderById(String orderId, Continuation<? super IpoShowOrderNewModel> $completion);

    Object validate(String isinOrTicker, boolean isHandle, Continuation<? super IpoShowOrderModel> $completion);

    /**
     * Completes with an IpoResponse; IpoSessionDelegate forwards its own getSession here.
     */
    Object getSession(Continuation<? super IpoResponse> $completion);

    /**
     * Synchronous and boxed, so a null session can be passed.
     */
    void setSessionId(Integer session);

    /**
     * Takes the same IpoCancelOrderModel type that submitRequest yields, and returns Unit directly
     * without suspending.
     */
    Unit addListener(IpoCancelOrderModel model);

    Unit removeListener(IpoCancelOrderModel model);
    /**
     * Same parameters as IpoOrderListSource.getOrders, with no page limit.
     */
    Object getOrders(Integer sessionId,
                                          boolean isDemo,
                                          Continuation<? super List<IpoListModel>> $completion);

    Object getHistory(Integer sessionId,
                                           boolean isDemo,
                                           Continuation<? super
                                                      List<IpoOrderModel>> $completion);

    Object makeCancelOrder(IpoMakeCancelOrderNewModel req,
                                            Continuation<? super
                                                   IpoShowOrderNewModel> $completion);

    /**
     * Same signature as IpoOrderGateway.submitRequest.
     */
    Object submitRequest(IpoMakeCancelOrderModel order,
                                          Continuation<? super IpoCancelOrderModel> $completion);

}
