package inv.feature.techcollection.impl.di

import analytics4.PreviewEventStore
import android.content.Context
import android.content.res.Resources
import app.coroutines.DispatcherProvider
import app.format3.PathResolver
import app.qualeno.mapper.BondRowMapper
import app.qualeno.mapper.DateRowMapper
import app.qualeno.mapper.InstrumentListMapper
import app.qualeno.mapper.InstrumentRowMapper
import app.qualeno.mapping.QualeNoConverter
import account.AccountRepository
import analytics.AnalyticsTracker
import analyticsplugin.QualeNoAnalyticsPlugin
import inv.feature.techcollection.impl.analytics.TechCollectionAnalyticsPluginImpl
import dates.DateFormatter
import ex.sort.AsyncLoader
import inv.feature.techcollection.impl.presentation.viewmodel.QualeNoViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import qualeno.CollectionSettings
import techanalytics.QualeNoAnalytics

/**
 * The tech collection screen's presentation definitions, moved unchanged out of
 * QualeNoFeatureImpl.definitions: the row mappers, the converter and the view model need the
 * instrument view states, cells and InstrumentItemFactory, which do not compile yet, and the
 * analytics plugin (TechCollectionAnalyticsPluginImpl) is not written yet. They go back
 * into QualeNoFeatureImpl.definitions once those do.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal fun qualeNoPresentationDefinitions(scopeDsl: org.koin.dsl.ScopeDSL) {
    val module = scopeDsl.module
        val converterDefinition = BeanDefinition(scopeDsl.scopeQualifier, QualeNoConverter::class, null, {
            QualeNoConverter(
                get(PathResolver::class, null, null),
                get(CollectionSettings::class, null, null),
            )
        }, Kind.Factory, emptyList())
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(converterDefinition))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, BondRowMapper::class, null, {
            BondRowMapper(
                get(Resources::class, null, null),
                get(PathResolver::class, null, null),
                get(CollectionSettings::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, DateRowMapper::class, null, {
            DateRowMapper(
                get(CollectionSettings::class, null, null),
                get(DateFormatter::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentRowMapper::class, null, {
            InstrumentRowMapper(
                get(PathResolver::class, null, null),
                get(CollectionSettings::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentListMapper::class, null, {
            InstrumentListMapper(get(Context::class, null, null))
        }, Kind.Factory, emptyList())))
        // Factory kind: each resolve builds a new view model. It takes AsyncLoader, not
        // TechCollectionInteractor, and so gets the object from the AsyncLoader definition.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoViewModel::class, null, {
            QualeNoViewModel(
                get(AsyncLoader::class, null, null),
                get(QualeNoAnalytics::class, null, null),
                get(AccountRepository::class, null, null),
                get(PathResolver::class, null, null),
                get(BondRowMapper::class, null, null),
                get(DateRowMapper::class, null, null),
                get(InstrumentRowMapper::class, null, null),
                get(DispatcherProvider::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        // This and the QualeNoAnalytics definition each construct a separate
        // TechCollectionAnalyticsPluginImpl, so the two types resolve to different instances
        // within a scope. Keep their constructor arguments identical.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoAnalyticsPlugin::class, null, {
            TechCollectionAnalyticsPluginImpl(
                get(AnalyticsTracker::class, null, null),
                get(PreviewEventStore::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoAnalytics::class, null, {
            TechCollectionAnalyticsPluginImpl(
                get(AnalyticsTracker::class, null, null),
                get(PreviewEventStore::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
}
