@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.techcollection.impl.di

import account.AccountRepository
import analytics.AnalyticsTracker
import analyticsplugin.QualeNoAnalyticsPlugin
import android.content.Context
import android.content.res.Resources
import android.support.v4.media.session.e
import qualeno.api.QualeNoApi
import apimodule.ApiModule
import e71.ApiModuleProvider
import app.config.availability.AvailabilityProvider
import app.cache6.CollectionCache
import app.cache6.CollectionCacheImpl
import app.cache6.InstrumentCache
import app.cache6.InstrumentCacheImpl
import app.remote.TextResolver
import app.feedback2.ContentRepository
import app.qualeno.mapping.QualeNoConverter
import app.di.modules.CoreModule
import data.qualeno.mapping.ChipMapper
import data.qualeno.mapping.InstrumentMapper
import data.qualeno.mapping.NetworkInstrumentMapper
import data.qualeno.mapping.RequestCollectionMapper
import dates.DateFormatter
import org.koin.core.instance.ScopedInstanceFactory
import app.feature.disclaimer.DisclaimerViewModel
import app.coroutines.DispatcherProvider
import app.storage.EmptyStorage
import featureapi.FeatureApi
import interactor.TechCollectionInteractor
import inv.di.FeatureImpl
import inv.feature.techcollection.impl.analytics.TechCollectionAnalyticsPluginImpl
import inv.feature.qualeno.impl.data.repository.CollectionInstrumentRepositoryImpl
import inv.feature.techcollection.impl.data.repository.QualeNoRepositoryImpl
import inv.feature.techcollection.impl.domain.QualeNoInteractorImpl
import inv.feature.techcollection.impl.presentation.viewmodel.QualeNoViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.events4.KeyValueStorage
import ex.sort.AsyncLoader
import app.collection.CollectionItemMapper
import app.collection.InstrumentShortMapper
import app.collection.QualeNoMapper
import app.settings.market.MarketRefreshConfig
import network.NetworkModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.format3.PathResolver
import app.sync.QualificationChecker
import repository.InstrumentRepository
import repository.TechCollectionRepository
import app.qualeno.mapper.BondRowMapper
import app.qualeno.mapper.DateRowMapper
import app.qualeno.mapper.InstrumentListMapper
import app.qualeno.mapper.InstrumentRowMapper
import qualeno.CollectionSettings
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import shared.SharedModule
import storage.CollectionStorage
import analytics4.PreviewEventStore
import analytics4.PreviewEventStoreImpl
import techanalytics.QualeNoAnalytics
import market.MarketModule
import qualeno.QualeNoFlags

object QualeNoFeatureImpl : FeatureImpl(MarketModule) {
    /**
     * Types resolved below but not defined in this module, such as TextResolver, PathResolver,
     * KeyValueStorage, Resources, Context and AnalyticsTracker, must be registered elsewhere
     * before anything here is resolved.
     */
    override val dependencies: List<FeatureApi> = listOf(
        InstrumentShareApi,
        SharedModule,
        NetworkModule,
        NetworkLibraryApi,
        ApiModule,
        ApiModuleProvider,
        CoreModule,
    )

    // Factory definitions are indexed through e.g, scoped ones through ScopedDefinitions.add.
    override fun definitions(scopeDsl: org.koin.dsl.ScopeDSL) {
        val module = scopeDsl.module
        // Factory kind, so the remote config is read again each time CollectionSettings is
        // resolved, and every consumer below gets its own instance.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionSettings::class, null, {
            val remoteConfig: TextResolver = get(TextResolver::class, null, null)
            QualeNoFlags(remoteConfig)
        }, Kind.Factory, emptyList())))
        // Each definition lambda runs only when its type is resolved, so the order of the
        // definitions in this function does not matter.
        val converterDefinition = BeanDefinition(scopeDsl.scopeQualifier, QualeNoConverter::class, null, {
            QualeNoConverter(
                get(PathResolver::class, null, null),
                get(CollectionSettings::class, null, null),
            )
        }, Kind.Factory, emptyList())
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(converterDefinition))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, ChipMapper::class, null, {
            ChipMapper()
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentMapper::class, null, {
            InstrumentMapper()
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, RequestCollectionMapper::class, null, {
            RequestCollectionMapper()
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoMapper::class, null, {
            QualeNoMapper(
                get(ChipMapper::class, null, null),
                get(InstrumentMapper::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentShortMapper::class, null, {
            InstrumentShortMapper()
        }, Kind.Factory, emptyList())))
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
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionItemMapper::class, null, {
            CollectionItemMapper()
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentListMapper::class, null, {
            InstrumentListMapper(get(Context::class, null, null))
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, NetworkInstrumentMapper::class, null, {
            NetworkInstrumentMapper()
        }, Kind.Factory, emptyList())))
        // Scoped kind gives one instance per scope. This lambda and the AsyncLoader one each
        // construct their own QualeNoInteractorImpl, so within a scope the two types
        // resolve to different objects.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, TechCollectionInteractor::class, null, {
            QualeNoInteractorImpl(
                get(TechCollectionRepository::class, null, null),
                get(QualificationChecker::class, null, null),
                get(MarketRefreshConfig::class, null, null),
                get(AccountRepository::class, null, null),
                get(InstrumentRepository::class, null, null),
                get(CollectionSettings::class, null, null),
                get(CollectionItemMapper::class, null, null),
                get(DispatcherProvider::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // The view model depends on this binding. The constructor arguments here must stay in step
        // with the TechCollectionInteractor definition above.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, AsyncLoader::class, null, {
            QualeNoInteractorImpl(
                get(TechCollectionRepository::class, null, null),
                get(QualificationChecker::class, null, null),
                get(MarketRefreshConfig::class, null, null),
                get(AccountRepository::class, null, null),
                get(InstrumentRepository::class, null, null),
                get(CollectionSettings::class, null, null),
                get(CollectionItemMapper::class, null, null),
                get(DispatcherProvider::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // The repository is scoped, so within a scope it shares its CollectionCache and
        // QualeNoApi instances with other users of those types.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, TechCollectionRepository::class, null, {
            QualeNoRepositoryImpl(
                get(RequestCollectionMapper::class, null, null),
                get(QualeNoMapper::class, null, null),
                get(CollectionCache::class, null, null),
                get(QualeNoApi::class, null, null),
                get(AvailabilityProvider::class, null, null),
                get(NetworkInstrumentMapper::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentRepository::class, null, {
            CollectionInstrumentRepositoryImpl(
                get(InstrumentsRepository::class, null, null),
                get(InstrumentShortMapper::class, null, null),
                get(InstrumentCache::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // InstrumentCache, CollectionCache and PreviewEventStore all resolve KeyValueStorage, so
        // what that storage keeps is shared across the three.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentCache::class, null, {
            InstrumentCacheImpl(get(KeyValueStorage::class, null, null))
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionCache::class, null, {
            CollectionCacheImpl(get(KeyValueStorage::class, null, null))
        }, Kind.Scoped, emptyList())))
        // The API service is created by the client registered under the ApiClient type qualifier.
        ScopedDefinitions.add(BeanDefinition(scopeDsl.scopeQualifier, QualeNoApi::class, null, {
            val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
            client.create(QualeNoApi::class.java)
        }, Kind.Scoped, emptyList()), module)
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
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, DisclaimerViewModel::class, null, {
            DisclaimerViewModel(get(ContentRepository::class, null, null))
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
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, PreviewEventStore::class, null, {
            PreviewEventStoreImpl(get(KeyValueStorage::class, null, null))
        }, Kind.Scoped, emptyList())))
        // CollectionStorage is always an EmptyStorage in this feature, built fresh on every
        // resolve.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionStorage::class, null, {
            EmptyStorage()
        }, Kind.Factory, emptyList())))
    }
}
