package inv.feature.profile.impl.di

import deeplink.data.ProfileRepository
import inv.feature.profile.impl.presentation.viewmodel.AccountsCompositeMainViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Same view model as definition 43, but the account type is read from parametersHolder at index 0.
 * Callers must pass it when requesting the view model.
 */
internal object ProfileFeatureImplDefinition44 : Function2<Scope, a_2, AccountsCompositeMainViewModel> {
    override fun invoke(scope: Scope, parametersHolder: a_2): AccountsCompositeMainViewModel =
        AccountsCompositeMainViewModel(
            // The account type comes in as the first definition parameter.
            accountType = parametersHolder.a<String>(0, String::class),
            repository = scope.get<ProfileRepository>(),
            connectionInteractor = scope.get<ConnectionInteractor>(),
        )
}
