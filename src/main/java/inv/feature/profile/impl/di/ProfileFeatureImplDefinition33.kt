/*
 * Creates a ProfileTariffViewModel from the TariffInteractor in the Koin scope, the same
 * interactor type the item-setting, tariff-info and accounts definitions resolve; parameters are
 * ignored.
 */
package inv.feature.profile.impl.di

import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition33 : Function2<Scope, ParametersHolder, ProfileTariffViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileTariffViewModel =
        ProfileTariffViewModel(
            scope.get<TariffInteractor>(),
        )
}
