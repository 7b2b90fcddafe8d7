/*
 * Suspending queries that combine an order list fetch with an int limit and a history fetch that
 * takes the same session id and demo flag.
 */
package ipo.order;

import ipo.model.IpoListModel;
import ipo.model.IpoOrderModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IpoOrderPageSource {

    /**
     * Matches IpoOrderService.getOrders except for the extra int limit.
     */
    Object getOrdersPage(Integer sessionId,
                                              boolean isDemo, int limit,
                                              Continuation<? super
                                                     List<IpoListModel>> $completion);

    /**
     * Same signature as IpoHistorySource.getHistory.
     */
    Object getHistory(Integer sessionId,
                                           boolean isDemo,
                                           Continuation<? super
                                                      List<IpoOrderModel>> $completion);
}
