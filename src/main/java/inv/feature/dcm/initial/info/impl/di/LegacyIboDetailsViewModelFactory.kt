/*
 * Builds the legacy IboDetailsViewModel from nine dependencies pulled from the Koin scope; the
 * import picks it over the same-named current class, and the ParametersHolder is unused.
 */
package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.GatewayHolder
import app.coroutines.DispatcherProvider
import app.portfolio.positions2.PositionsRepository
import app.settings.DeviceInfoSource
import ibo.details.mapping.AccountsBuilder
import ibo.details.mapping.IboDetailsMapper
import inv.feature.dcm.initial.info.impl.domain.interactors.IboDetailsInteractor
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyIboDetailsViewModelFactory : Function2<Scope, ParametersHolder, IboDetailsViewModel> {

    /**
     * Named and positional arguments alternate, which Kotlin accepts only when each named one sits
     * in its own slot: connectionInteractor first, interactor fourth, analytics eighth.
     * GatewayHolder is passed here as the second argument.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboDetailsViewModel = IboDetailsViewModel(
        connectionInteractor = scope.get(ConnectionInteractor::class, null, null),
        scope.get(GatewayHolder::class, null, null),
        scope.get(PositionsRepository::class, null, null),
        interactor = scope.get(IboDetailsInteractor::class, null, null),
        scope.get(IboDetailsMapper::class, null, null),
        scope.get(AccountsBuilder::class, null, null),
        scope.get(DeviceInfoSource::class, null, null),
        analytics = scope.get(BondsAnalytics::class, null, null),
        scope.get(DispatcherProvider::class, null, null),
    )

}
