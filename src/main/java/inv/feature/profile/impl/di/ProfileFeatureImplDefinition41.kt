package inv.feature.profile.impl.di

import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.viewmodel.AccountsViewModel
import kotlin.jvm.functions.Function2
import nd1.a_2
import org.koin.core.scope.Scope
import app.portfolio.positions2.PositionsRepository

/**
 * The accounts view model pairs PositionsRepository with TariffInteractor. Both are looked up by
 * type alone, with no qualifier.
 */
internal object ProfileFeatureImplDefinition41 : Function2<Scope, a_2, AccountsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: a_2): AccountsViewModel =
        AccountsViewModel(
            scope.get<PositionsRepository>(),
            tariffInteractor = scope.get<TariffInteractor>(),
        )
}
