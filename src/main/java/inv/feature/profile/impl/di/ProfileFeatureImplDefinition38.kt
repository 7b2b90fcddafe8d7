/*
 * Builds a NewAuthProfileEntranceViewModel from a connection interactor, a settings store, a
 * cipher operation and an auth token store, all taken from the Koin scope.
 */
package inv.feature.profile.impl.di

import app.crypto3.CipherOperation
import inv.feature.profile.impl.presentation.viewmodel.NewAuthProfileEntranceViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage2.SettingsStore
import crypto.auth.AuthTokenStore

internal object ProfileFeatureImplDefinition38 :
    Function2<Scope, ParametersHolder, NewAuthProfileEntranceViewModel> {

    /**
     * connectionInteractor is named at its first position, so the three positional arguments after
     * it must stay in constructor order: SettingsStore, CipherOperation, AuthTokenStore.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): NewAuthProfileEntranceViewModel =
        NewAuthProfileEntranceViewModel(
            connectionInteractor = scope.get<ConnectionInteractor>(),
            scope.get<SettingsStore>(),
            scope.get<CipherOperation>(),
            scope.get<AuthTokenStore>(),
        )
}
