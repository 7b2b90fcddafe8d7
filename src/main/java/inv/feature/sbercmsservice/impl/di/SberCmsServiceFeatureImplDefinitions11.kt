/*
 * Wraps the scope's AnalyticsTracker in a StoryAnalyticsImpl.
 */
package inv.feature.sbercmsservice.impl.di

import app.analytics.stories.StoryAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracker.AnalyticsTracker

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions11 : Function2<Scope, ParametersHolder, StoryAnalyticsImpl> {
    /**
     * The only dependency is the tracker, and every call builds a fresh instance around it.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): StoryAnalyticsImpl = StoryAnalyticsImpl(scope.get<AnalyticsTracker>())
}
