package inv.feature.profile.impl.di

import deeplink.data.ConfigSource
import inv.feature.profile.impl.presentation.viewmodel.ProfileBannersViewModel
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * ProfileBannersViewModel reads ConfigSource from the deeplink data package, resolved here by
 * type.
 */
internal object ProfileFeatureImplDefinition42 : Function2<Scope, a_2, ProfileBannersViewModel> {
    override fun invoke(scope: Scope, parametersHolder: a_2): ProfileBannersViewModel =
        ProfileBannersViewModel(scope.get<ConfigSource>())
}
