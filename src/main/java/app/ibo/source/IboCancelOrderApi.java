/*
 * Suspend-style calls that load an order by id and submit its cancellation, both yielding an
 * IboShowOrderModel through the Continuation.
 */
package app.ibo.source;

import ibo.IboShowOrderModel;

import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel;

import kotlin.coroutines.Continuation;

public interface IboCancelOrderApi {
    Object loadOrder(String orderId, Continuation<? super IboShowOrderModel> continuation);

    Object makeCancelOrder(IboMakeCancelOrderModel data, Continuation<? super IboShowOrderModel> continuation);
}
