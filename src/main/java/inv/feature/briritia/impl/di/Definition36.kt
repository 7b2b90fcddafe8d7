/*
 * Koin definition that builds an OperationPanelTracker from the scope's unqualified
 * UserLevelState.
 */
package inv.feature.briritia.impl.di

import user.agreements.UserLevelState
import app.funds.analytics.OperationPanelTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition36 : Function2<Scope, ParametersHolder, OperationPanelTracker> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): OperationPanelTracker {
        // params is never read, so any parameters passed when resolving this tracker are ignored.
        return OperationPanelTracker(fac.get<UserLevelState>(UserLevelState::class, null, null))
    }
}
