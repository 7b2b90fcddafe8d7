/*
 * Builds LanveZoDataSource from the real VelnoTroLanveZoRepositoryImpl, a StubLanveZoDataSource
 * and BuybackFlags. Each is requested by concrete type, so the definitions that produce them must
 * register exactly those classes.
 */
package inv.feature.corpactionsmeeting.impl.di

import depository.BuybackFlags
import inv.feature.corpactionsmeeting.impl.data.history.repository.VelnoTroLanveZoRepositoryImpl
import velnotro.meeting.order.LanveZoDataSource
import velnotro.meeting.order.StubLanveZoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderDataSourceDefinition : Function2<Scope, ParametersHolder, LanveZoDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): LanveZoDataSource {
        return LanveZoDataSource(
            scope.get<VelnoTroLanveZoRepositoryImpl>(),
            scope.get<StubLanveZoDataSource>(),
            scope.get<BuybackFlags>()
        )
    }
}
