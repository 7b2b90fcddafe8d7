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
        interactor = scope.get(DrariRioInteractor::class, null, null),
        connectionInteractor = scope.get(ConnectionInteractor::class, null, null),
        converter = scope.get(LegacyDrariRioMapper::class, null, null),
        analytics = scope.get(BondsAnalytics::class, null, null),
        delegate = scope.get(GatewayHolder::class, null, null)
    )

}
