/*
 * Creates the current DrariRioViewModel from five dependencies looked up in the Koin scope; the
 * import picks it over the legacy class of the same name, and the ParametersHolder is ignored.
 */
package inv.feature.dcm.initial.info.impl.di

import app.analytics.bonds.BondsAnalytics
import app.teldanor.GatewayHolder
import ibo.presentation.DrariRioConverter
import inv.feature.dcm.initial.info.impl.domain.interactors.DrariRioInteractor
import inv.feature.dcm.initial.info.impl.presentation.actual.list.viewmodels.DrariRioViewModel
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DrariRioViewModelFactory : Function2<Scope, ParametersHolder, DrariRioViewModel> {

    /**
     * GatewayHolder goes in as resources; lookups use no qualifier, so only its unqualified
     * binding is ever injected.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DrariRioViewModel = DrariRioViewModel(
        interactor = scope.get(DrariRioInteractor::class, null, null),
        connectionInteractor = scope.get(ConnectionInteractor::class, null, null),
        converter = scope.get(DrariRioConverter::class, null, null),
        analytics = scope.get(BondsAnalytics::class, null, null),
        resources = scope.get(GatewayHolder::class, null, null),
    )

}
