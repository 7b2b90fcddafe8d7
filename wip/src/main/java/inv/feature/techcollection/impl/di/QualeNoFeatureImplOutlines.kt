package inv.feature.techcollection.impl.di

import analytics4.PreviewEventStore
import app.coroutines.DispatcherProvider
import app.format3.PathResolver
import app.qualeno.mapper.BondRowMapper
import app.qualeno.mapper.DateRowMapper
import app.qualeno.mapper.InstrumentRowMapper
import account.AccountRepository
import analytics.AnalyticsTracker
import analyticsplugin.QualeNoAnalyticsPlugin
import inv.feature.techcollection.impl.analytics.TechCollectionAnalyticsPluginImpl
import ex.sort.AsyncLoader
import inv.feature.qualeno.impl.presentation.viewmodel.QualeNoViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import techanalytics.QualeNoAnalytics

/**
 * (The view model and QualeNoAnalytics definitions are back in QualeNoFeatureImpl.definitions,
 * on analytics4.AnalyticsTracker and TechCollectionAnalyticsPluginImpl; the QualeNoAnalyticsPlugin
 * one waits here, for a type that nothing resolves.)
 * The tech collection screen's view model and analytics definitions, moved unchanged out of
 * QualeNoFeatureImpl.definitions: the view model logs through QualeNoAnalytics
 * (analytics4.AnalyticsTracker), which only TechCollectionAnalyticsPluginImpl gives, and that
 * class and QualeNoAnalyticsPlugin are not written yet. In the view model's definition the
 * constructor takes QualificationChecker and ExpandableState where AccountRepository and
 * DispatcherProvider stand. They go back into QualeNoFeatureImpl.definitions once those exist.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal fun qualeNoPresentationDefinitions(scopeDsl: org.koin.dsl.ScopeDSL) {
    val module = scopeDsl.module
        // This and the QualeNoAnalytics definition each construct a separate
        // TechCollectionAnalyticsPluginImpl, so the two types resolve to different instances
        // within a scope. Keep their constructor arguments identical.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoAnalyticsPlugin::class, null, {
            TechCollectionAnalyticsPluginImpl(
                get(AnalyticsTracker::class, null, null),
                get(PreviewEventStore::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
}
