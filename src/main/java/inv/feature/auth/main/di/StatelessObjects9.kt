/*
 * Creates a StageStateHolder with no dependencies, ignoring both the scope and the injection
 * parameters.
 */
package inv.feature.auth.main.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stagestate.StageStateHolder

internal object StatelessObjects9 : (Scope, ParametersHolder) -> StageStateHolder {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        StageStateHolder()
}
