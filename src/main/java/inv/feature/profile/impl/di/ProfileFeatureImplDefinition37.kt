/*
 * Builds an OldAuthProfileEntranceViewModel from five dependencies resolved from the Koin scope,
 * passing every one by name so argument order here is free.
 */
package inv.feature.profile.impl.di

import auth.AuthInteractor
import biometric.BiometricWrapper
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.feature.profile.impl.presentation.viewmodel.OldAuthProfileEntranceViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage3.KeyValueStore

internal object ProfileFeatureImplDefinition37 :
    Function2<Scope, ParametersHolder, OldAuthProfileEntranceViewModel> {

    /**
     * Each name is bound to a specific type: cryptoUseCase gets AuthInteractor, authInteractor
     * gets SessionInteractor, profileSettings gets KeyValueStore, router gets BiometricWrapper, so
     * edits to either side must keep these pairs.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OldAuthProfileEntranceViewModel =
        OldAuthProfileEntranceViewModel(
            cryptoUseCase = scope.get<AuthInteractor>(),
            authInteractor = scope.get<SessionInteractor>(),
            profileSettings = scope.get<KeyValueStore>(),
            connectionInteractor = scope.get<ConnectionInteractor>(),
            router = scope.get<BiometricWrapper>(),
        )
}
