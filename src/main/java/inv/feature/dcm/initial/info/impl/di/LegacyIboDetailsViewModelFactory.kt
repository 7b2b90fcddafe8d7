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

/**
 * Builds the legacy details view model. Unlike the current factory, it passes GatewayHolder to the
 * constructor. It maps with IboDetailsMapper and AccountsBuilder instead of IboDetailsConverter
 * and AccountInfoMapper.
 */
internal object LegacyIboDetailsViewModelFactory : Function2<Scope, ParametersHolder, IboDetailsViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IboDetailsViewModel = IboDetailsViewModel(
        connectionInteractor = scope.b(null, ConnectionInteractor::class, null),
        gateway = scope.b(null, GatewayHolder::class, null),
        positionsRepository = scope.b(null, PositionsRepository::class, null),
        interactor = scope.b(null, IboDetailsInteractor::class, null),
        detailsMapper = scope.b(null, IboDetailsMapper::class, null),
        accountsBuilder = scope.b(null, AccountsBuilder::class, null),
        deviceInfoSource = scope.b(null, DeviceInfoSource::class, null),
        analytics = scope.b(null, BondsAnalytics::class, null),
        dispatcherProvider = scope.b(null, DispatcherProvider::class, null),
    )

}
