package inv.feature.sbercmsservice.impl.di

import app.contentapi.FeedbackSink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tutorial.feedback.TutorialFeedbackManager

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions4 : Function2<Scope, ParametersHolder, TutorialFeedbackManager> {
    /**
     * Needs only the feedback sink from the scope; parameters passed at resolution are
     * ignored.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): TutorialFeedbackManager = TutorialFeedbackManager(scope.get<FeedbackSink>())
}
