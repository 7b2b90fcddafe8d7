package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.CancelOrderRepository
import app.resources.ResourceText
import ibo.details.mapping.CancelOrderMapper
import ibo.details.mapping.IboCancelOrderMapper
import ibo.details.mapping.IboResourcesHolder
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the legacy cancel-order view model. It takes two distinct mappers: IboCancelOrderMapper
 * as iboMapper and CancelOrderMapper as coreMapper. Both must be available from the scope.
 */
internal object CancelOrderViewModelFactory : Function2<Scope, ParametersHolder, CancelOrderViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CancelOrderViewModel = CancelOrderViewModel(
        repository = scope.b(null, CancelOrderRepository::class, null),
        resourceText = scope.b(null, ResourceText::class, null),
        connectionInteractor = scope.b(null, ConnectionInteractor::class, null),
        iboMapper = scope.b(null, IboCancelOrderMapper::class, null),
        coreMapper = scope.b(null, CancelOrderMapper::class, null),
        resourcesHolder = scope.b(null, IboResourcesHolder::class, null),
        analytics = scope.b(null, BondsAnalytics::class, null),
    )

}
