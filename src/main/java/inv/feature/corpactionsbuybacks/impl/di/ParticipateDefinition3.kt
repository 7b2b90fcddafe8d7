/*
 * Creates BuybackParticipateViewModel with profileRepository, operationConverter and jwtSigner,
 * each resolved from the Koin scope by the type of its named parameter; if any type lacks a
 * definition, construction fails with a Koin exception.
 */
package inv.feature.corpactionsbuybacks.impl.di

import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParticipateDefinition3 : Function2<Scope, ParametersHolder, BuybackParticipateViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): BuybackParticipateViewModel {
        return BuybackParticipateViewModel(
            profileRepository = scope.get(),
            operationConverter = scope.get(),
            jwtSigner = scope.get(),
        )
    }
}
