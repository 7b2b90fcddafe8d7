/*
 * Koin definition that builds an AddingFundsTracker from the scope's unqualified UserLevelState
 * and AccountFlags; caller parameters are not read.
 */
package inv.feature.briritia.impl.di

import user.agreements.UserLevelState
import app.briritia.flags.AccountFlags
import app.funds.analytics.AddingFundsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition40 : Function2<Scope, ParametersHolder, AddingFundsTracker> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): AddingFundsTracker {
        // The arguments follow constructor order, UserLevelState then AccountFlags, and Koin
        // throws if either is missing.
        return AddingFundsTracker(fac.get<UserLevelState>(UserLevelState::class, null, null), fac.get<AccountFlags>(AccountFlags::class, null, null))
    }
}
