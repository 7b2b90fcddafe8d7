/*
 * Builds the ActionTypeDispatcher, handing it the action-type-to-navigator map that the Koin scope
 * resolves and ActionTypeMapDefinition produces.
 */
package inv.feature.sbercmsservice.impl.di

import action.dispatch.ActionTypeDispatcher
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType
import ui.navigation.FragmentNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActionTypeDispatcherDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The action types this dispatcher can route are the map's keys, and that map is taken
        // from the scope rather than built here.
        return ActionTypeDispatcher(scope.get<Map<ActionType, FragmentNavigator>>())
    }
}
