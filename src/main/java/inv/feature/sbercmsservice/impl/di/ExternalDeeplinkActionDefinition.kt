/*
 * Creates an ExternalDeeplinkActionHandler with no dependencies, which ConditionalActionDefinition
 * resolves as a FragmentNavigator under its class qualifier and passes first.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalDeeplinkActionHandler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ExternalDeeplinkActionDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ExternalDeeplinkActionHandler()
}
