/*
 * Builds the ConditionalActionDispatcher, which ActionTypeMapDefinition uses for
 * ActionType.DEFAULT, from two deeplink handlers looked up as FragmentNavigator.
 */
package inv.feature.sbercmsservice.impl.di

import action.dispatch.ConditionalActionDispatcher
import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalDeeplinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.InternalDeeplinkActionHandler
import app.keys.KClassKey
import ui.navigation.FragmentNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ConditionalActionDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each handler is registered under a qualifier built from its own class
        return ConditionalActionDispatcher(
            scope.get<FragmentNavigator>(qualifier = KClassKey(ExternalDeeplinkActionHandler::class)),
            scope.get<FragmentNavigator>(qualifier = KClassKey(InternalDeeplinkActionHandler::class)),
        )
    }
}
