/*
 * Builds a TutorialAnalyticsImpl from a string ActionSink and the AnalyticsTracker, both taken
 * from the scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.analytics.stories.TutorialAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sink.ActionSink
import tracker.AnalyticsTracker

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions7 : Function2<Scope, ParametersHolder, TutorialAnalyticsImpl> {
    /**
     * Koin looks types up by class, so the String type argument of ActionSink is not checked when
     * the sink is resolved.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): TutorialAnalyticsImpl = TutorialAnalyticsImpl(
		scope.get<ActionSink<String>>(),
		scope.get<AnalyticsTracker>()
	)
}
