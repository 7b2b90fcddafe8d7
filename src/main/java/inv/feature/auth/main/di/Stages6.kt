/*
 * Builds a SuccessAuthStageImpl from eight dependencies resolved in the given scope, each typed by
 * the constructor parameter it fills; the injection parameters are not used.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.success.SuccessAuthStageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Stages6 : (Scope, ParametersHolder) -> SuccessAuthStageImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SuccessAuthStageImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
