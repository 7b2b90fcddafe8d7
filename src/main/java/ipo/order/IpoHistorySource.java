/*
 * Suspending lookup that completes with a list of IpoOrderModel entries for a boxed, so possibly
 * null, session id and a demo flag.
 */
package ipo.order;

import ipo.model.IpoOrderModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IpoHistorySource {

    Object getHistory(Integer sessionId,
                      boolean isDemo,
                      Continuation<? super
                            List<IpoOrderModel>> $completion);
}
