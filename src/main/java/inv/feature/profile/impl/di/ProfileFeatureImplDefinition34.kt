/*
 * Creates a ProfileTariffInfoViewModel from a TariffInteractor and Android Resources, both
 * resolved from the Koin scope.
 */
package inv.feature.profile.impl.di

import android.content.res.Resources
import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.viewmodel.ProfileTariffInfoViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition34 : Function2<Scope, ParametersHolder, ProfileTariffInfoViewModel> {
    /**
     * Both arguments are named, so their order here need not match the constructor; the parameters
     * holder is not read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileTariffInfoViewModel =
        ProfileTariffInfoViewModel(
            interactor = scope.get<TariffInteractor>(),
            resources = scope.get<Resources>(),
        )
}
