/*
 * Suspending read and write of one boolean consent flag, each outcome wrapped in an
 * InvestorResult.
 */
package app.profile;

import inv.util.result.InvestorResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentRepository {
    Object getConsent(Continuation<? super InvestorResult<Boolean>> continuation);

    Object setConsent(boolean consent, Continuation<? super InvestorResult<Unit>> continuation);
}
