/*
 * Supplies Koin with a ProfileFaqInfoViewModel whose only dependency, the FaqRepository, is looked
 * up in the calling scope; the parameters holder is never read.
 */
package inv.feature.profile.impl.di

import app.profile.FaqRepository
import inv.feature.profile.impl.presentation.viewmodel.ProfileFaqInfoViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFeatureImplDefinition31 : Function2<Scope, ParametersHolder, ProfileFaqInfoViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileFaqInfoViewModel =
        ProfileFaqInfoViewModel(
            scope.get<FaqRepository>(),
        )
}
