/*
 * Builds a CancelOrderViewModel by resolving its seven dependencies from the given Koin scope; the
 * (Scope, ParametersHolder) signature matches the shape Koin expects for a definition.
 */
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

internal object CancelOrderViewModelFactory : Function2<Scope, ParametersHolder, CancelOrderViewModel> {

    /**
     * Each lookup passes a null qualifier and null parameters, so only the unqualified binding of
     * every type is used and params is never read; a type with no binding makes Koin throw during
     * creation.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CancelOrderViewModel = CancelOrderViewModel(
        repository = scope.get(CancelOrderRepository::class, null, null),
        resourceText = scope.get(ResourceText::class, null, null),
        connectionInteractor = scope.get(ConnectionInteractor::class, null, null),
        iboMapper = scope.get(IboCancelOrderMapper::class, null, null),
        coreMapper = scope.get(CancelOrderMapper::class, null, null),
        resourcesHolder = scope.get(IboResourcesHolder::class, null, null),
        analytics = scope.get(BondsAnalytics::class, null, null),
    )

}
