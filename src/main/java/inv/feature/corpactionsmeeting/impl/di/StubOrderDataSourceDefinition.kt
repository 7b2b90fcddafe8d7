/*
 * Creates StubLanveZoDataSource with no dependencies. OrderDataSourceDefinition requests it by
 * this concrete type, next to the real repository.
 */
package inv.feature.corpactionsmeeting.impl.di

import velnotro.meeting.order.StubLanveZoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StubOrderDataSourceDefinition : Function2<Scope, ParametersHolder, StubLanveZoDataSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): StubLanveZoDataSource {
        return StubLanveZoDataSource()
    }
}
