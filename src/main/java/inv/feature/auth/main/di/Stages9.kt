/*
 * Builds an AuthDataSourceBinder from two dependencies typed by its constructor, after a
 * LoadingStateSource lookup whose result is dropped but which must succeed.
 */
package inv.feature.auth.main.di

import app.auth.module.AuthDataSourceBinder
import ui.loading.LoadingStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Stages9 : (Scope, ParametersHolder) -> AuthDataSourceBinder {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthDataSourceBinder {
        // resolved, but not passed on
        scope.get<LoadingStateSource>()
        return AuthDataSourceBinder(scope.get(), scope.get())
    }
}
