/*
 * Koin definition that builds an AllButtonTracker from the scope's unqualified UserLevelState.
 */
package inv.feature.briritia.impl.di

import user.agreements.UserLevelState
import app.funds.analytics.AllButtonTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition37 : Function2<Scope, ParametersHolder, AllButtonTracker> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): AllButtonTracker {
        // params is never read, so any parameters passed when resolving this tracker are ignored.
        return AllButtonTracker(fac.get<UserLevelState>(UserLevelState::class, null, null))
    }
}
