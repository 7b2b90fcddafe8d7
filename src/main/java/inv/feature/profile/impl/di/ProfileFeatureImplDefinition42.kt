/*
 * Creates a ProfileBannersViewModel from the ConfigSource resolved out of the Koin scope, passed
 * positionally as the sole argument; the parameters holder is ignored.
 */
package inv.feature.profile.impl.di

import deeplink.data.ConfigSource
import inv.feature.profile.impl.presentation.viewmodel.ProfileBannersViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition42 : Function2<Scope, ParametersHolder, ProfileBannersViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileBannersViewModel =
        ProfileBannersViewModel(scope.get<ConfigSource>())
}
