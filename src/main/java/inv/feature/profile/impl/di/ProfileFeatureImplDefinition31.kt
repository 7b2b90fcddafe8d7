package inv.feature.profile.impl.di

import app.profile.FaqRepository
import inv.feature.profile.impl.presentation.viewmodel.ProfileFaqInfoViewModel
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Each invoke builds a new ProfileFaqInfoViewModel, taking its FaqRepository from the scope.
 */
internal object ProfileFeatureImplDefinition31 : Function2<Scope, a_2, ProfileFaqInfoViewModel> {
    override fun invoke(scope: Scope, parametersHolder: a_2): ProfileFaqInfoViewModel =
        ProfileFaqInfoViewModel(
            scope.get<FaqRepository>(),
        )
}
