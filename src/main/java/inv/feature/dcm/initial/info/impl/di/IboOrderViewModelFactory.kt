/*
 * Creates IboOrderViewModel from an order creator, two converters and analytics, each resolved
 * from the Koin scope; the ParametersHolder is not used.
 */
package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.TeldaNorOrderCreator
import ibo.presentation.OrderDetailsConverter
import ibo.presentation.OrderStateConverter
import inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels.IboOrderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IboOrderViewModelFactory : Function2<Scope, ParametersHolder, IboOrderViewModel> {

    /**
     * The first three arguments bind by constructor order; analytics is named and must be the
     * fourth parameter for this mix to compile.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboOrderViewModel = IboOrderViewModel(
        scope.get(TeldaNorOrderCreator::class, null, null),
        scope.get(OrderDetailsConverter::class, null, null),
        scope.get(OrderStateConverter::class, null, null),
        analytics = scope.get(BondsAnalytics::class, null, null),
    )

}
