/*
 * Wraps the scope's ConnectionInteractor in a new ConnectionErrorHandler.
 */
package inv.feature.portfolio.main.composite.impl.di

import inv.netcore.domain.interactor.ConnectionInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import portfolio.connection.ConnectionErrorHandler

internal object PortfolioMainCompositeDefinition17 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Creation fails if no ConnectionInteractor definition is reachable from this scope.
        return ConnectionErrorHandler(scope.get<ConnectionInteractor>())
    }
}
