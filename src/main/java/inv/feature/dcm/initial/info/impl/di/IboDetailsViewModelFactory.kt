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

/**
 * Builds the current details view model. Unlike the legacy factory, GatewayHolder is not a
 * constructor argument, and accounts go through AccountInfoMapper, not AccountsBuilder.
 */
internal object IboDetailsViewModelFactory : Function2<Scope, ParametersHolder, IboDetailsViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboDetailsViewModel {
        // Kept in a local so that the GatewayHolder call below runs after it and before every
        // other argument. If that call throws, no view model is built.
        val connectionInteractor: ConnectionInteractor = scope.b(null, ConnectionInteractor::class, null)
        // Resolved but not passed to the view model.
        scope.b<GatewayHolder>(null, GatewayHolder::class, null)
        return IboDetailsViewModel(
            connectionInteractor = connectionInteractor,
            positionsRepository = scope.b(null, PositionsRepository::class, null),
            interactor = scope.b(null, IboDetailsInteractor::class, null),
            converter = scope.b(null, IboDetailsConverter::class, null),
            accountInfoMapper = scope.b(null, AccountInfoMapper::class, null),
            deviceInfoSource = scope.b(null, DeviceInfoSource::class, null),
            analytics = scope.b(null, BondsAnalytics::class, null),
            dispatcherProvider = scope.b(null, DispatcherProvider::class, null),
        )
    }

}
