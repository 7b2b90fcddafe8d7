/*
 * Two suspending cancel operations that both complete with an IpoShowOrderNewModel.
 */
package ipo.order;

import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel;

import ipo.model.IpoShowOrderNewModel;

import kotlin.coroutines.Continuation;

public interface IpoOrderCanceller {

    /**
     * Takes only the order id as a string.
     */
    Object cancelOrder(String orderId,
                                        Continuation<?
                                                super IpoShowOrderNewModel> $completion);

    /**
     * Takes a whole IpoMakeCancelOrderNewModel request instead of an id; IpoOrderService declares
     * the same signature.
     */
    Object makeCancelOrder(IpoMakeCancelOrderNewModel req,
                                            Continuation<? super
                                                   IpoShowOrderNewModel> $completion);
}
