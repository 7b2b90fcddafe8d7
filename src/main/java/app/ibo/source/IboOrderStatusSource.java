/*
 * Suspend-style call that fetches the status of an IboOrder as an IboResult.
 */
package app.ibo.source;

import ibo.IboOrder;
import ibo.IboResult;

import kotlin.coroutines.Continuation;

public interface IboOrderStatusSource {
    Object fetchOrderStatus(IboOrder order, Continuation<? super IboResult> continuation);
}
