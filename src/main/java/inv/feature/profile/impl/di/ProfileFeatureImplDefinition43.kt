/*
 * Builds an AccountsCompositeMainViewModel whose first argument is a String looked up in the Koin
 * scope, alongside the scope's ProfileRepository and ConnectionInteractor.
 */
package inv.feature.profile.impl.di

import deeplink.data.ProfileRepository
import inv.feature.profile.impl.presentation.viewmodel.AccountsCompositeMainViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition43 : Function2<Scope, ParametersHolder, AccountsCompositeMainViewModel> {
    /**
     * This needs a String definition in the scope and ignores the parameters holder, whereas
     * definition 44 takes that string from the caller's first parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountsCompositeMainViewModel =
        AccountsCompositeMainViewModel(
            scope.get<String>(),
            repository = scope.get<ProfileRepository>(),
            connectionInteractor = scope.get<ConnectionInteractor>(),
        )
}
