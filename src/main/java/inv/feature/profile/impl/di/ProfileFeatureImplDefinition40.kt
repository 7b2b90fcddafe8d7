/*
 * Creates an AvatarViewModel whose repository is the UriFlowRepository from the Koin scope; the
 * definition parameters are unused, so every call builds it the same way.
 */
package inv.feature.profile.impl.di

import deeplink.data.UriFlowRepository
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition40 : Function2<Scope, ParametersHolder, AvatarViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AvatarViewModel =
        AvatarViewModel(repository = scope.get<UriFlowRepository>())
}
