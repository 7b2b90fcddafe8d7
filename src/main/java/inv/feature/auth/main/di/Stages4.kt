/*
 * Builds an AuthModuleImpl from five scope lookups, each typed by its constructor parameter.
 */
package inv.feature.auth.main.di

import app.auth.module.AuthModuleImpl
import state.LoadingStateHolder
import ui.loading.LoadingStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stagestate.StageStateHolder

internal object Stages4 : (Scope, ParametersHolder) -> AuthModuleImpl {
    /**
     * StageStateHolder, LoadingStateHolder and LoadingStateSource are fetched first, in that
     * order; their results are dropped, but a missing definition for any of them aborts the build.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthModuleImpl {
        // resolved, but not passed on
        scope.get<StageStateHolder>()
        scope.get<LoadingStateHolder>()
        scope.get<LoadingStateSource>()
        return AuthModuleImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
