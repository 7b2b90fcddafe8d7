package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.GatewayHolder
import ibo.presentation.DrariRioConverter
import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels.DrariRioViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the current list view model. Every dependency comes from the given Koin scope, so each
 * type here must be available from that scope.
 */
internal object DrariRioViewModelFactory : Function2<Scope, ParametersHolder, DrariRioViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DrariRioViewModel = DrariRioViewModel(
        interactor = scope.b(null, DrariRioInteractor::class, null),
        connectionInteractor = scope.b(null, ConnectionInteractor::class, null),
        converter = scope.b(null, DrariRioConverter::class, null),
        analytics = scope.b(null, BondsAnalytics::class, null),
        gateway = scope.b(null, GatewayHolder::class, null),
    )

}
