package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.GatewayHolder
import ibo.details.mapping.LegacyDrariRioMapper
import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.viewmodels.DrariRioViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the legacy DrariRioViewModel, which shares its name with the current one; the import
 * picks the class. It takes LegacyDrariRioMapper where the current factory takes DrariRioConverter.
 */
internal object LegacyDrariRioViewModelFactory : Function2<Scope, ParametersHolder, DrariRioViewModel> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DrariRioViewModel = DrariRioViewModel(
        interactor = scope.b(null, DrariRioInteractor::class, null),
        connectionInteractor = scope.b(null, ConnectionInteractor::class, null),
        converter = scope.b(null, LegacyDrariRioMapper::class, null),
        analytics = scope.b(null, BondsAnalytics::class, null),
        gateway = scope.b(null, GatewayHolder::class, null)
    )

}
