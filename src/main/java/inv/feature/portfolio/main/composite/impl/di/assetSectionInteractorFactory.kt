/*
 * Builds an AssetSectionSorterImpl for Koin, taking its three collaborators from the scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.feature.portfolio.main.composite.impl.domain.interactor.assetSection.AssetSectionSorterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object assetSectionInteractorFactory : Function2<Scope, ParametersHolder, AssetSectionSorterImpl> {
    /**
     * Each get() resolves the type of its named constructor parameter, so a missing definition
     * fails here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = AssetSectionSorterImpl(
        dispatcherProvider = p1.get(),
        assetsSortingSettings = p1.get(),
        sortConfigHolder = p1.get()
    )


}
