/*
 * Builds a SliderDocumentViewModel from feedback events, the content loader and tutorial
 * analytics, the same scope dependencies as TutorialViewModel2 minus the screen converter.
 */
package inv.feature.sbercmsservice.impl.di

import app.analytics.stories.TutorialAnalytics
import app.contentapi.ContentByPlaceLoader
import feedback.analytics.FeedbackEvents
import inv.feature.sbercmsservice.impl.presentation.slider.SliderDocumentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions8 : Function2<Scope, ParametersHolder, SliderDocumentViewModel> {
    /**
     * The content loader is passed positionally between named arguments, so it must remain the
     * constructor's second parameter.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): SliderDocumentViewModel = SliderDocumentViewModel(
		feedbackEvents = scope.get<FeedbackEvents>(),
		scope.get<ContentByPlaceLoader>(),
		tutorialAnalytics = scope.get<TutorialAnalytics>()
	)
}
