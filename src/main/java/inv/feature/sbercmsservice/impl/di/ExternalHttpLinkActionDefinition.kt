/*
 * Creates an ExternalHttpLinkActionHandler with no dependencies, which ActionTypeMapDefinition
 * resolves under its class qualifier as the handler for ActionType.EXTERNAL_LINK.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalHttpLinkActionHandler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ExternalHttpLinkActionDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ExternalHttpLinkActionHandler()
}
