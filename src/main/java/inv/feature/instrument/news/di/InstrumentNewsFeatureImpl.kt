/*
 * Registers, inside one Koin scope, how to build the instrument news view models, the main events
 * source, its delegate, an event bus, analytics and a tracker. The definitions method builds each
 * BeanDefinition by hand and passes it to the module's indexPrimaryType, an internal Koin API,
 * which is why the file opts in to KoinInternalApi. Factory definitions produce a new object on
 * every lookup, while the two Scoped ones are created once per scope instance and then reused.
 * Each constructor argument comes from get(), which looks up the parameter's expected type in the
 * scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.news.di

import feature.analytics.di.AnalyticsModule
import app.di16.AppModule
import di2.DataKoinModule
import app.definitions.CoreDefinitions
import app.di.module.DiModule
import org.koin.dsl.ScopeDSL
import feedcore.FeedCoreFeatureInfo
import inv.feature.feed.composite.impl.di.FeedCompositeFeatureImpl
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import inv.feature.instrument.news.presentation.InstrumentDetailNewsCompositeViewModel
import inv.feature.instrument.news.presentation.InstrumentDetailNewsViewModel
import inv.feature.instrument.news.presentation.source.InstrumentNewsMainEventsSource
import news.mainsource.NewsMainEventsDelegate
import network.FeatureDependencyNetwork
import newsfeed.NewsAnalytics
import news.feed.NewsEventBus
import news.feed.NewsFeedAnalytics
import news.feed.NewsTracker
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import newsfeed.GetSelectionQuery

object InstrumentNewsFeatureImpl : FeatureImpl() {

    /**
     * Modules this feature names as prerequisites; the repositories, mappers and interactors
     * requested through get() in definitions have no definition in this file.
     */
    override val dependencies: List<DiModule> = listOf(
        AppModule,
        FeedCoreFeatureInfo,
        CoreDefinitions,
        AnalyticsModule,
        DataKoinModule,
        FeatureDependencyNetwork,
        FeedMainFeatureImpl,
        FeedCompositeFeatureImpl,
    )

    override fun definitions(builder: ScopeDSL) {
        // Every definition below is written straight into this module instead of going through the
        // DSL's factory or scoped helpers.
        val registry = builder.module
        // Arguments are the scope qualifier, the primary type, a null name qualifier, the builder
        // lambda, the kind and no secondary types, so the object is found only by its exact
        // declared class within this scope.
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                InstrumentDetailNewsViewModel::class,
                null,
                {
                    InstrumentDetailNewsViewModel(
                        newsRepository = get(),
                        newsMapper = get(),
                        connectionInteractor = get(),
                        instrumentStore = get(),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
        // The definition is built first and then registered through the registry as a
        // FactoryInstanceFactory.
        val compositeDefinition = BeanDefinition(
            builder.scopeQualifier,
            InstrumentDetailNewsCompositeViewModel::class,
            null,
            {
                // Three arguments are positional, so each get() takes its type from the
                // constructor parameter in that position; reordering that constructor's parameters
                // changes what is resolved.
                InstrumentDetailNewsCompositeViewModel(
                    get(),
                    connectionInteractor = get(),
                    get(),
                    get(),
                )
            },
            Kind.Factory,
            emptyList(),
        )
        registry.indexPrimaryType(FactoryInstanceFactory(compositeDefinition))

        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                InstrumentNewsMainEventsSource::class,
                null,
                { InstrumentNewsMainEventsSource(feedRepository = get(), filterRepository = get()) },
                Kind.Factory,
                emptyList(),
            )),
        )
        // The single argument is resolved purely by the type of the constructor's first parameter.
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                NewsMainEventsDelegate::class,
                null,
                { NewsMainEventsDelegate(get()) },
                Kind.Factory,
                emptyList(),
            )),
        )

        // NewsEventBus is bound under its own type, the timer NewsFeedAnalytics takes.
        // Kind.Scoped keeps one bus per scope instance, and the NewsFeedAnalytics below resolves
        // getSelectionQuery to that same shared bus.
        registry.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<NewsEventBus>(
                builder.scopeQualifier,
                NewsEventBus::class,
                null,
                {
                    // Created on the first request in a scope instance and kept until that scope
                    // closes.
                    NewsEventBus()
                },
                Kind.Scoped,
                emptyList(),
            )),
        )
        // Registered only as NewsAnalytics with no secondary types, so a lookup for
        // NewsFeedAnalytics itself finds no definition; every NewsAnalytics request in one scope
        // instance returns the same object.
        registry.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<NewsAnalytics>(
                builder.scopeQualifier,
                NewsAnalytics::class,
                null,
                {
                    NewsFeedAnalytics(
                        get(),
                        get(),
                    )
                },
                Kind.Scoped,
                emptyList(),
            )),
        )
        // Unlike the two scoped analytics objects above, this is a factory, so each injection
        // point gets its own tracker.
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                NewsTracker::class,
                null,
                {
                    NewsTracker(
                        compositeAnalyticsTracker = get(),
                        connectionInteractor = get()
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
    }
}
