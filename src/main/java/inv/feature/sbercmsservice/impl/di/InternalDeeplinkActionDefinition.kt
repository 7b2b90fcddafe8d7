/*
 * Creates an InternalDeeplinkActionHandler with no dependencies, which ConditionalActionDefinition
 * resolves as a FragmentNavigator under its class qualifier and passes second.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.presentation.clickactions.InternalDeeplinkActionHandler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object InternalDeeplinkActionDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = InternalDeeplinkActionHandler()
}
