/*
 * Creates a TutorialViewModel2 from four scope dependencies: the content loader, the screen
 * converter, feedback events and tutorial analytics.
 */
package inv.feature.sbercmsservice.impl.di

import app.analytics.stories.TutorialAnalytics
import app.contentapi.ContentByPlaceLoader
import feedback.analytics.FeedbackEvents
import component.mapping.ComponentScreenConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tutorials.viewmodel.TutorialViewModel2

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions10 : Function2<Scope, ParametersHolder, TutorialViewModel2> {
    /**
     * All arguments are positional, so their order must follow the TutorialViewModel2 constructor;
     * the passed parameters are never read.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): TutorialViewModel2 = TutorialViewModel2(
		scope.get<ContentByPlaceLoader>(),
		scope.get<ComponentScreenConverter>(),
		scope.get<FeedbackEvents>(),
		scope.get<TutorialAnalytics>()
	)
}
