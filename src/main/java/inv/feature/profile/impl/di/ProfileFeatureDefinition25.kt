/*
 * Builds a ProfileAccountsViewModel for Koin from the TariffInteractor resolved in the calling
 * scope. The passed parameters are not used.
 */
package inv.feature.profile.impl.di

import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.viewmodel.ProfileAccountsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("ClassName")
internal object ProfileFeatureDefinition25 : Function2<Scope, ParametersHolder, ProfileAccountsViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountsViewModel {
        // TariffInteractor is looked up by type with no qualifier. The view model receives the
        // scope's default binding, and resolution fails if none exists.
        return ProfileAccountsViewModel(
            scope.get<TariffInteractor>(TariffInteractor::class, null, null),
        )
    }
}
