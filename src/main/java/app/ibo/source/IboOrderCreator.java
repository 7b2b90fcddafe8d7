/*
 * Suspend-style call that creates an order from identifiers, account, rate, quantity and amount,
 * yielding an IboCommissionAltResult.
 */
package app.ibo.source;

import ibo.IboCommissionAltResult;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

public interface IboOrderCreator {
    Object createOrder(String ibId, String isin, String account, BigDecimal rate, long quant, String amount, Continuation<? super IboCommissionAltResult> continuation);
}
