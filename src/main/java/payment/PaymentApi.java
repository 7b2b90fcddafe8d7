/*
 * Declares three calls whose results arrive through the Continuation argument: fetching a withdraw
 * status model, submitting a payment with account, amount, currency, destination and comment, and
 * calculating a fee as a BigDecimal.
 */
package payment;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import briritia.withdraw.BririTiaWithdrawModel;
import briritia.withdraw.BririTiaWithdrawOperationResult;

public interface PaymentApi {
    Object fetchStatus(Continuation<? super BririTiaWithdrawModel> continuation);

    Object submitPayment(String accountId, BigDecimal amount, boolean confirmed, String currency, String destination, String comment, Continuation<? super BririTiaWithdrawOperationResult> continuation);

    Object calculateFee(BigDecimal amount, String currency, String destination, int type, Continuation<? super BigDecimal> continuation);
}
