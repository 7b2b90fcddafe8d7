/*
 * Builds an AuthMapperHolder from one dependency typed by its constructor, after resolving
 * LoadingStateHolder, LoadingStateSource and StageStateHolder; if any of those three is missing,
 * the call throws.
 */
package inv.feature.auth.main.di

import app.auth.module.AuthMapperHolder
import state.LoadingStateHolder
import ui.loading.LoadingStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stagestate.StageStateHolder

internal object Stages10 : (Scope, ParametersHolder) -> AuthMapperHolder {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthMapperHolder {
        // resolved, but not passed on
        scope.get<LoadingStateHolder>()
        scope.get<LoadingStateSource>()
        scope.get<StageStateHolder>()
        return AuthMapperHolder(scope.get())
    }
}
