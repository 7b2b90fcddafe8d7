/*
 * Loads agreements and pending accounts and submits an agreement choice through suspend-style
 * calls that take a Continuation. Each call returns either its result or the coroutine suspension
 * marker. Loaded agreements are published through a Flow and errors through a SharedFlow.
 */
package app.portfolio.agreement2;

import account.Account;
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public interface AgreementRepository {

    Flow<List<Agreement>> getResultFlow();

    SharedFlow<Result<String>> getErrorFlow();

    Object loadAgreements(boolean reload,
                          boolean includeAll,
                          Continuation<? super List<Agreement>> continuation);

    Object loadPendingAgreements(boolean reload,
                                 Continuation<? super List<Account>> continuation);

    Object submitChoice(String agreementNumber,
                        String choice,
                        Continuation<? super Unit> continuation);

    final class DefaultImpls {
        // bit 1 of the mask resets reload to false, bit 2 decides includeAll
        public static Object loadAgreements(AgreementRepository instance, boolean reload, Continuation continuation, int mask) {
            // For example, mask 3 calls loadAgreements(false, true), and mask 0 passes reload
            // through with includeAll false.
            return instance.loadAgreements((mask & 1) != 0 ? false : reload, (mask & 2) != 0, continuation);
        }
    }
}
