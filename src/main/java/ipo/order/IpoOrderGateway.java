/*
 * Suspending contract to validate an isinOrTicker with an isHandle flag, producing an
 * IpoShowOrderModel, and to submit an IpoMakeCancelOrderModel, producing an IpoCancelOrderModel.
 */
package ipo.order;

import ipo.model.IpoCancelOrderModel;
import ipo.model.IpoMakeCancelOrderModel;
import ipo.model.IpoShowOrderModel;

import kotlin.coroutines.Continuation;

public interface IpoOrderGateway {

    Object validate(String isinOrTicker,
                    boolean isHandle,
                    Continuation<? super IpoShowOrderModel> $completion);

    Object submitRequest(IpoMakeCancelOrderModel order,
                         Continuation<? super IpoCancelOrderModel> $completion);
}
