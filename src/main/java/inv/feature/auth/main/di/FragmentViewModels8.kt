package inv.feature.auth.main.di

import inv.feature.auth.main.presentation.viewmodel.EnterCardViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * builds EnterCardViewModel from five scope dependencies matched by parameter type
 */
internal object FragmentViewModels8 : (Scope, a_2) -> EnterCardViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2
    ) = EnterCardViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
