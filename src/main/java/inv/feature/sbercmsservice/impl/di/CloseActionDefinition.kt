/*
 * Creates a CloseActionHandler with no dependencies, which ActionTypeMapDefinition looks up under
 * its class qualifier for ActionType.CLOSE_CAMPAIGN.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.presentation.clickactions.CloseActionHandler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CloseActionDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = CloseActionHandler()
}
