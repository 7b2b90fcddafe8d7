/*
 * Creates a ShareLinkActionHandler with no dependencies, the entry ActionTypeMapDefinition uses
 * for ActionType.SHARE_LINK.
 */
package inv.feature.sbercmsservice.impl.di

import action.dispatch.ShareLinkActionHandler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ShareLinkActionDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ShareLinkActionHandler()
}
