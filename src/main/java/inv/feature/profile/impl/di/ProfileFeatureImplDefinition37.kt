package inv.feature.profile.impl.di

import authinteractor.AuthInteractor
import biometric.BiometricWrapper
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.feature.profile.impl.presentation.viewmodel.OldAuthProfileEntranceViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.storage3.KeyValueStore

/**
 * The old auth entrance needs five scope dependencies, including KeyValueStore and
 * BiometricWrapper. All lookups run before the constructor, so one missing registration blocks
 * creation.
 */
internal object ProfileFeatureImplDefinition37 :
    Function2<Scope, ParametersHolder, OldAuthProfileEntranceViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OldAuthProfileEntranceViewModel =
        OldAuthProfileEntranceViewModel(
            authInteractor = scope.get<AuthInteractor>(),
            sessionInteractor = scope.get<SessionInteractor>(),
            store = scope.get<KeyValueStore>(),
            connectionInteractor = scope.get<ConnectionInteractor>(),
            biometricWrapper = scope.get<BiometricWrapper>(),
        )
}
