/*
 * Builds an AccountDetailsCompositeViewModel for Koin from three caller-supplied strings plus two
 * dependencies from the scope.
 */
package inv.feature.profile.impl.di

import inv.feature.profile.impl.presentation.viewmodel.AccountDetailsCompositeViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import deeplink.data.ProfileRepository as AccountDetailsInteractor

@Suppress("ClassName")
internal object ProfileFeatureDefinition26 : Function2<Scope, ParametersHolder, AccountDetailsCompositeViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AccountDetailsCompositeViewModel {
        // The caller must pass at least three String parameters in this order, because elementAt
        // reads indexes 0, 1 and 2 and fails on a missing index. AccountDetailsInteractor is an
        // import alias, so the lookup is keyed on deeplink.data.ProfileRepository.
        return AccountDetailsCompositeViewModel(
            parameters.elementAt<String>(0, String::class),
            parameters.elementAt<String>(1, String::class),
            parameters.elementAt<String>(2, String::class),
            scope.get<AccountDetailsInteractor>(AccountDetailsInteractor::class, null, null),
            scope.get<ConnectionInteractor>(ConnectionInteractor::class, null, null),
        )
    }
}
