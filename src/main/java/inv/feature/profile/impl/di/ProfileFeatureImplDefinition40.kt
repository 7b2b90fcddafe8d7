package inv.feature.profile.impl.di

import deeplink.data.UriFlowRepository
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Single-dependency definition: AvatarViewModel takes a UriFlowRepository resolved from the scope.
 */
internal object ProfileFeatureImplDefinition40 : Function2<Scope, a_2, AvatarViewModel> {
    override fun invoke(scope: Scope, parametersHolder: a_2): AvatarViewModel =
        AvatarViewModel(repository = scope.get<UriFlowRepository>())
}
