/*
 * Koin definition that builds a TransferFundsTracker from the scope's unqualified UserLevelState
 * and AccountFlags; caller parameters are not read.
 */
package inv.feature.briritia.impl.di

import user.agreements.UserLevelState
import app.briritia.flags.AccountFlags
import app.funds.analytics.TransferFundsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition38 : Function2<Scope, ParametersHolder, TransferFundsTracker> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): TransferFundsTracker {
        // The arguments follow constructor order, UserLevelState then AccountFlags, and Koin
        // throws if either has no definition.
        return TransferFundsTracker(fac.get<UserLevelState>(UserLevelState::class, null, null), fac.get<AccountFlags>(AccountFlags::class, null, null))
    }
}
