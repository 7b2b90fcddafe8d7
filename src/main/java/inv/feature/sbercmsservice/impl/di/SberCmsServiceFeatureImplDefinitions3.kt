/*
 * Builds a ComponentRenderer from five positional resolution parameters and a
 * ComponentCreatorProvider taken from the scope. The action handler and touch listener are not
 * given to the renderer directly; they reach it only through the binder factory.
 */
package inv.feature.sbercmsservice.impl.di

import cms.campaign.action.ActionHandler
import cms.campaign.action.TouchListener
import android.view.LayoutInflater
import android.view.ViewGroup
import inv.feature.sbercmsservice.api.domain.models.quiz.UserAnswer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.render.ComponentBinderFactory
import app.render.ComponentCreatorProvider
import app.render.ComponentRenderer
import app.currency3.UiHelpers

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions3 : Function2<Scope, ParametersHolder, ComponentRenderer> {
    override operator fun invoke(scope: Scope, it: ParametersHolder): ComponentRenderer {
		// The caller must supply, in order, the inflater, parent view group, action handler, touch
		// listener and user answer, because each is read by its index.
		val inflater = it.elementAt<LayoutInflater>(0, LayoutInflater::class)
		val parent = it.elementAt<ViewGroup>(1, ViewGroup::class)
		val actionHandler = it.elementAt<ActionHandler>(2, ActionHandler::class)
		val touchListener = it.elementAt<TouchListener>(3, TouchListener::class)
		val userAnswer = it.elementAt<UserAnswer>(4, UserAnswer::class)
		// The creator provider is passed positionally between named arguments, so it must stay in
		// the third constructor slot; the list order of handler then listener matches the indexes
		// that the ComponentBinderProviderImpl factory reads.
		return ComponentRenderer(
			inflater = inflater,
			parent = parent,
			scope.get<ComponentCreatorProvider>(),
			// the binder factory is resolved with the action handler and touch listener as its parameters
			binderRegistry = scope.get<ComponentBinderFactory>(parameters = { UiHelpers.createList(actionHandler, touchListener) }),
			userAnswer = userAnswer
		)
	}
}
