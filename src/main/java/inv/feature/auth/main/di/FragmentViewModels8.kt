/*
 * Creates an EnterCardViewModel from five scope lookups typed by its constructor parameters,
 * without reading any injection parameters.
 */
package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.EnterCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentViewModels8 : (Scope, ParametersHolder) -> EnterCardViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = EnterCardViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
