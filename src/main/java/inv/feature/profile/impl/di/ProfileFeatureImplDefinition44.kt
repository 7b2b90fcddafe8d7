/*
 * Builds an AccountsCompositeMainViewModel per caller-supplied filter, taking the String at
 * parameter index 0 and the repository and connection interactor from the Koin scope.
 */
package inv.feature.profile.impl.di

import deeplink.data.ProfileRepository
import inv.feature.profile.impl.presentation.viewmodel.AccountsCompositeMainViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition44 : Function2<Scope, ParametersHolder, AccountsCompositeMainViewModel> {
    /**
     * For example, parametersOf("broker") yields filter "broker"; a missing first parameter, or
     * one that is not a String, makes elementAt fail instead of building the view model.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountsCompositeMainViewModel =
        AccountsCompositeMainViewModel(
            // The account type comes in as the first definition parameter.
            filter = parametersHolder.elementAt<String>(0, String::class),
            repository = scope.get<ProfileRepository>(),
            connectionInteractor = scope.get<ConnectionInteractor>(),
        )
}
