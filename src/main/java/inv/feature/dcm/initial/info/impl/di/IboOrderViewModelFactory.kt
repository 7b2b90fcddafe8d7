package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.TeldaNorOrderCreator
import ibo.presentation.OrderDetailsConverter
import ibo.presentation.OrderStateConverter
import inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels.IboOrderViewModel
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Builds the order view model. It needs no ConnectionInteractor or GatewayHolder, unlike the list
 * and details factories.
 */
internal object IboOrderViewModelFactory : Function2<Scope, a_2, IboOrderViewModel> {

    override fun invoke(
        scope: Scope,
        params: a_2,
    ): IboOrderViewModel = IboOrderViewModel(
        scope.b(null, TeldaNorOrderCreator::class, null),
        scope.b(null, OrderDetailsConverter::class, null),
        scope.b(null, OrderStateConverter::class, null),
        analytics = scope.b(null, BondsAnalytics::class, null),
    )

}
