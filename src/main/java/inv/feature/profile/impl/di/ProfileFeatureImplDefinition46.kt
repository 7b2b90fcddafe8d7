/*
 * Builds an AccountsItemCompositeContentViewModel for one ProfileAccountItem handed in by the
 * caller, with a ProfileRepository and ConnectionInteractor taken from the Koin scope.
 */
package inv.feature.profile.impl.di

import deeplink.data.ProfileRepository
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.feature.profile.impl.presentation.viewmodel.AccountsItemCompositeContentViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition46 :
    Function2<Scope, ParametersHolder, AccountsItemCompositeContentViewModel> {
    /**
     * accountItem is named at its own first position, letting the unnamed ProfileRepository follow
     * as the second argument; a caller that omits the item or puts another type at index 0 makes
     * elementAt fail.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AccountsItemCompositeContentViewModel =
        AccountsItemCompositeContentViewModel(
            // The account item comes in as the first definition parameter.
            accountItem = parametersHolder.elementAt<ProfileAccountItem>(0, ProfileAccountItem::class),
            scope.get<ProfileRepository>(),
            connectionInteractor = scope.get<ConnectionInteractor>(),
        )
}
