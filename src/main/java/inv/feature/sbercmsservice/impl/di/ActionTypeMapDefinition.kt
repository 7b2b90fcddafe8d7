/*
 * Builds the table from each ActionType to the FragmentNavigator that handles it, pulling every
 * handler from the Koin scope by a class-based qualifier. The table feeds
 * ActionTypeDispatcherDefinition, and its DEFAULT entry is the ConditionalActionDispatcher that
 * ConditionalActionDefinition builds.
 */
package inv.feature.sbercmsservice.impl.di

import action.dispatch.ConditionalActionDispatcher
import action.dispatch.ShareLinkActionHandler
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType
import inv.feature.sbercmsservice.impl.presentation.clickactions.CloseActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalHttpLinkActionHandler
import app.keys.KClassKey
import ui.navigation.FragmentNavigator
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ActionTypeMapDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * All four lookups run on each call to invoke, and if any qualified handler is not registered,
     * Koin's get throws and no map is returned. An ActionType not listed here has no entry.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Maps each action type to the handler registered under that handler's class qualifier
        return mapOf<ActionType, FragmentNavigator>(
            ActionType.DEFAULT to scope.get(qualifier = KClassKey(ConditionalActionDispatcher::class)),
            ActionType.CLOSE_CAMPAIGN to scope.get(qualifier = KClassKey(CloseActionHandler::class)),
            ActionType.SHARE_LINK to scope.get(qualifier = KClassKey(ShareLinkActionHandler::class)),
            ActionType.EXTERNAL_LINK to scope.get(qualifier = KClassKey(ExternalHttpLinkActionHandler::class)),
        )
    }
}
