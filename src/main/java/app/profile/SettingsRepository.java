/*
 * Suspending read and write of one boolean settings flag; both calls report their outcome through
 * an InvestorResult.
 */
package app.profile;

import inv.util.result.InvestorResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsRepository {
    Object getSettings(Continuation<? super InvestorResult<Boolean>> continuation);

    Object setSettings(boolean enabled, Continuation<? super InvestorResult<Unit>> continuation);
}
