/*
 * Koin factory for BannerSectionViewModel that resolves four dependencies from the scope and
 * ignores the passed parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerSectionViewModelFactory : (Scope, ParametersHolder) -> BannerSectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BannerSectionViewModel {
        // Each get takes its type from the matching constructor parameter, so a missing definition
        // fails here, when the view model is created.
        return BannerSectionViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
