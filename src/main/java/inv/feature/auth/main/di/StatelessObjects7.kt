/*
 * Creates a LoadingStateHolder with no arguments; several of the Stages factories look up this
 * type and then drop it.
 */
package inv.feature.auth.main.di

import state.LoadingStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects7 : (Scope, ParametersHolder) -> LoadingStateHolder {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        LoadingStateHolder()
}
