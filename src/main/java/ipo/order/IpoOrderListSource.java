/*
 * Suspending query that completes with a list of IpoListModel entries for a boxed, so possibly
 * null, session id and a demo flag.
 */
package ipo.order;

import ipo.model.IpoListModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IpoOrderListSource {

    Object getOrders(Integer sessionId,
                                          boolean isDemo,
                                          Continuation<? super List<IpoListModel>> $completion);
}
