/*
 * Builds the current IboDetailsViewModel from dependencies resolved out of the Koin scope,
 * ignoring the call's parameters. It resolves ConnectionInteractor into a local first and also
 * looks up GatewayHolder. Because Koin throws on a missing binding, that lookup still makes
 * creation fail if GatewayHolder is absent.
 */
package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.GatewayHolder
import app.coroutines.DispatcherProvider
import app.portfolio.positions2.PositionsRepository
import app.settings.DeviceInfoSource
import ibo.presentation.AccountInfoMapper
import ibo.presentation.IboDetailsConverter
import inv.feature.dcm.initial.info.impl.domain.interactors.IboDetailsInteractor
import inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels.IboDetailsViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IboDetailsViewModelFactory : Function2<Scope, ParametersHolder, IboDetailsViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboDetailsViewModel {
        val connectionInteractor: ConnectionInteractor = scope.get(ConnectionInteractor::class, null, null)
        // Resolved but not passed to the view model.
        scope.get<GatewayHolder>(GatewayHolder::class, null, null)
        // Most arguments are positional, so their order must follow the constructor. The named
        // analytics can sit among them only because it is in its own slot, the seventh, which
        // leaves DispatcherProvider bound to the eighth.
        return IboDetailsViewModel(
            connectionInteractor,
            scope.get(PositionsRepository::class, null, null),
            scope.get(IboDetailsInteractor::class, null, null),
            scope.get(IboDetailsConverter::class, null, null),
            scope.get(AccountInfoMapper::class, null, null),
            scope.get(DeviceInfoSource::class, null, null),
            analytics = scope.get(BondsAnalytics::class, null, null),
            scope.get(DispatcherProvider::class, null, null),
        )
    }

}
