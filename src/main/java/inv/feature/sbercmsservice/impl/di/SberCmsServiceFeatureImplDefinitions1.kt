/*
 * Builds a ComponentBinderProviderImpl from two caller-supplied resolution parameters, an action
 * handler and a touch listener, plus a StringSpanFactory taken from the scope.
 */
package inv.feature.sbercmsservice.impl.di

import cms.campaign.action.ActionHandler
import cms.campaign.action.TouchListener
import html.spans.StringSpanFactory
import inv.feature.sbercmsservice.impl.presentation.rendering.ComponentBinderProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions1 : Function2<Scope, ParametersHolder, ComponentBinderProviderImpl> {
    /**
     * elementAt reads by index, so the caller must pass the action handler at position 0 and the
     * touch listener at 1; passing too few parameters makes resolution throw.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): ComponentBinderProviderImpl = ComponentBinderProviderImpl(
		it.elementAt<ActionHandler>(0, ActionHandler::class),
		it.elementAt<TouchListener>(1, TouchListener::class),
		scope.get<StringSpanFactory>()
	)
}
