/*
 * Suspending save, remove and load of order items keyed by a string id; IpoOrderDataSource
 * declares the same three methods and adds a summary getter. Save and remove complete with Unit,
 * and load takes an isConfirmed flag and yields an IpoDetailModel.
 */
package ipo.order;

import ipo.model.IpoDetailModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IpoOrderStore {

    Object saveItem(String orderid, Continuation<? super Unit> $completion);

    Object removeItem(String orderid, Continuation<? super Unit> $completion);

    Object loadItem(String orderid,
                                     boolean isConfirmed,
                                     Continuation<? super
                                              IpoDetailModel> $completion);
}
