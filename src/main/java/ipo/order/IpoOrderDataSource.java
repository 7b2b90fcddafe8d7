/*
 * Pairs a synchronous account summary getter with suspending load, remove and save of order items
 * keyed by a string id; removeItem and saveItem complete with Unit, so callers learn only
 * completion or failure.
 */
package ipo.order;

import ipo.entity.AccountSummary;

import ipo.model.IpoDetailModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IpoOrderDataSource {

    /**
     * Takes no continuation and returns at once; IpoSummaryDelegate relies on this.
     */
    AccountSummary getSummary();

    Object loadItem(String orderId,
                                     boolean isConfirmed,
                                     Continuation<? super
                                              IpoDetailModel> $completion);

    Object removeItem(String orderid, Continuation<? super Unit> $completion);

    Object saveItem(String orderid, Continuation<? super Unit> $completion);
}
