/*
 * Declares payment calls in the shape Java sees of Kotlin suspend functions: each takes a
 * Continuation last and returns Object, either the result or the coroutine suspension marker. The
 * two calls taking BririTiaAccount deliver a plain String and declare NetworkErrorException and
 * UnknownServiceException. The other two wrap their String in an InvestorResult and declare no
 * checked exceptions.
 */
package payment2;

import android.accounts.NetworkErrorException;

import inv.network.entity.account.Account;
import inv.util.result.InvestorResult;

import java.math.BigDecimal;
import java.net.UnknownServiceException;

import kotlin.coroutines.Continuation;
import briritia.BririTiaAccount;

public interface PaymentGateway {

    Object submitPayment(BririTiaAccount sender, BririTiaAccount receiver, BigDecimal amount, boolean remittance, String reference, String token, String sessionId, Continuation<? super String> continuation) throws NetworkErrorException, UnknownServiceException;

    Object submitRemittance(String ghanaCardNumber, BigDecimal amount, boolean remittance, String reference, String token, String sessionId, Continuation<? super InvestorResult<String>> continuation);

    Object submitWithdrawal(BririTiaAccount account, BigDecimal amount, boolean remittance, String reference, String token, String sessionId, Continuation<? super String> continuation) throws NetworkErrorException, UnknownServiceException;

    Object submitAccountTransfer(Account sender, Account receiver, BigDecimal amount, boolean remittance, String reference, String token, String sessionId, Continuation<? super InvestorResult<String>> continuation);

}
