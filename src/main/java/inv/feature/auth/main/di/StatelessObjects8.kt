/*
 * Returns a new MutableLoadingStateSource; the inferred return type of invoke is that class, while
 * the function type exposes only LoadingStateSource.
 */
package inv.feature.auth.main.di

import ui.loading.LoadingStateSource
import ui.loading.MutableLoadingStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatelessObjects8 : (Scope, ParametersHolder) -> LoadingStateSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MutableLoadingStateSource()
}
