/*
 * Assembles a TradeNotificationsSwitch from a repository built over the scope's AsyncDataSource, a
 * SuccessGatewayStub and the scope's ExpandableState.
 */
package inv.feature.profile.impl.di

import app.data.sources.AsyncDataSource
import stub.confirmation.SuccessGatewayStub
import inv.feature.profile.impl.data.repository.TradeNotificationsRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.sourceswitch.TradeNotificationsSwitch
import app.portfolio.toggle.ExpandableState

internal object ProfileFeatureImplDefinition4 : Function2<Scope, ParametersHolder, TradeNotificationsSwitch> {
    /**
     * The repository and SuccessGatewayStub are constructed on each invocation instead of looked
     * up in the scope, so every switch built here gets its own instances of both.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TradeNotificationsSwitch =
        TradeNotificationsSwitch(
            TradeNotificationsRepositoryImpl(
                tradeOpsApi = scope.get<AsyncDataSource>(),
            ),
            SuccessGatewayStub(),
            scope.get<ExpandableState>(),
        )
}
