/*
 * Creates an AccountsViewModel from the scope's PositionsRepository and TariffInteractor.
 */
package inv.feature.profile.impl.di

import inv.feature.profile.impl.domain.interactor.TariffInteractor
import inv.feature.profile.impl.presentation.viewmodel.AccountsViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.portfolio.positions2.PositionsRepository

internal object ProfileFeatureImplDefinition41 : Function2<Scope, ParametersHolder, AccountsViewModel> {
    /**
     * PositionsRepository goes first positionally and the named tariffInteractor follows, so the
     * repository must remain the constructor's first parameter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AccountsViewModel =
        AccountsViewModel(
            scope.get<PositionsRepository>(),
            tariffInteractor = scope.get<TariffInteractor>(),
        )
}
