/*
 * Registers a feature's Koin dependency graph by building each BeanDefinition by hand and indexing
 * it under its primary type in the scope's module, which is why the file opts into Koin's internal
 * API marker. The view model reaches an interactor through AsyncLoader. The interactor pulls data
 * through ContentRepository, which combines request and response mappers, a per-account
 * CollectionCache and a Retrofit-made QualeNoApi, and through ItemLoader, which pairs the shared
 * instruments repository with an InstrumentCache. Mappers, settings and view models are factories,
 * made fresh on each resolution, while repositories, caches, interactors and analytics are scoped
 * and shared within one scope. Each definition is a lambda run only on resolution, so the order of
 * registration does not decide the order of construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.techcollection.impl.di

import apiclient.ApiClientConfig
import app.qualeno.model.QualeNoPreviewDataModel
import qualeno.api.QualeNoApi
import app.di13.DomainModule
import apiprovider.ApiModuleProvider
import app.config.availability.AvailabilityProvider
import app.cache6.CollectionCache
import app.cache6.CollectionCacheImpl
import app.cache6.InstrumentCache
import app.cache6.InstrumentCacheImpl
import app.remote.TextResolver
import app.feedback2.ContentRepository
import app.di.modules.CoreModule
import android.content.Context
import android.content.res.Resources
import app.format3.PathResolver
import app.qualeno.mapping.QualeNoConverter
import app.qualeno.mapper.BondRowMapper
import app.qualeno.mapper.DateRowMapper
import app.qualeno.mapper.InstrumentListMapper
import app.qualeno.mapper.InstrumentRowMapper
import app.resources.ResourceText
import data.qualeno.mapping.ChipMapper
import data.qualeno.mapping.InstrumentMapper
import data.qualeno.mapping.NetworkInstrumentMapper
import data.qualeno.mapping.RequestCollectionMapper
import org.koin.core.instance.ScopedInstanceFactory
import app.feature.disclaimer.DisclaimerViewModel
import app.storage.EmptyStorage
import app.di.module.DiModule
import app.dcm.repository.IboRepository
import inv.di.FeatureImpl
import inv.feature.techcollection.impl.data.repository.CollectionInstrumentRepositoryImpl
import inv.feature.techcollection.impl.data.repository.QualeNoRepositoryImpl
import inv.feature.techcollection.impl.domain.QualeNoInteractorImpl
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import account.AccountApi
import ex.sort.AsyncLoader
import app.collection.CollectionItemMapper
import app.collection.InstrumentShortMapper
import app.collection.QualeNoMapper
import app.settings.market.MarketRefreshConfig
import application.ApplicationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.sync.QualificationChecker
import app.feedback2.ItemLoader
import app.portfolio.toggle.ExpandableState
import app.version.AppVersion
import l51.ConfigLibraryModule
import qualeno.CollectionSettings
import share.instrument.data.repository.InstrumentsRepository
import share.instrument.di.InstrumentShareApi
import sollevel.di.SolleVelModule
import storage.CollectionStorage
import analytics4.PreviewEventStore
import analytics4.PreviewEventStoreImpl
import market.MarketModule
import qualeno.QualeNoFlags
import analytics4.AnalyticsTracker as QualeNoAnalytics
import tracking.AnalyticsTracker
import inv.feature.techcollection.impl.analytics.TechCollectionAnalyticsPluginImpl
import inv.feature.techcollection.impl.presentation.viewmodel.QualeNoViewModel
import config.RemoteConfig
import dispatchers.DispatcherProvider
import keyvalue.KeyValueStorage

/**
 * A singleton object, so the dependency list and the definitions below are the same for every
 * caller of this feature.
 */
object QualeNoFeatureImpl : FeatureImpl(MarketModule) {
    /**
     * Types resolved below but not defined in this module, such as TextResolver, AccountApi,
     * AppVersion, ExpandableState and AvailabilityProvider, come from these modules (and, through
     * InstrumentShareApi, the instrument repository, refresh config and in-memory store).
     */
    override val dependencies: List<DiModule> = listOf(
        InstrumentShareApi,
        SolleVelModule,
        ApplicationModule,
        NetworkLibraryApi,
        DomainModule,
        ApiModuleProvider,
        CoreModule,
        ConfigLibraryModule,
    )

    // Factory definitions are indexed through FactoryInstanceFactory, scoped ones through ScopedInstanceFactory.
    override fun definitions(scopeDsl: org.koin.dsl.ScopeDSL) {
        // Every BeanDefinition below carries scopeDsl.scopeQualifier, so these bindings resolve
        // only inside that scope, and all are added to the scope's owning module.
        val module = scopeDsl.module
        // Factory kind, so the remote config is read again each time CollectionSettings is
        // resolved, and every consumer below gets its own instance.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionSettings::class, null, {
            // Only CollectionSettings is indexed, with an empty secondary-type list, so asking for
            // QualeNoFlags by its own type finds nothing here.
            val remoteConfig: TextResolver = get(TextResolver::class, null, null)
            QualeNoFlags(remoteConfig)
        }, Kind.Factory, emptyList())))
        // The converter gets its own CollectionSettings, since that binding is a factory and every
        // get call builds a new QualeNoFlags.
        val converterDefinition = BeanDefinition(scopeDsl.scopeQualifier, QualeNoConverter::class, null, {
            QualeNoConverter(
                get(PathResolver::class, null, null),
                get(CollectionSettings::class, null, null),
            )
        }, Kind.Factory, emptyList())
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(converterDefinition))
        // ChipMapper, InstrumentMapper and RequestCollectionMapper take no arguments, and the
        // factory kind hands out a new instance on each resolution.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, ChipMapper::class, null, {
            ChipMapper()
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentMapper::class, null, {
            InstrumentMapper()
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, RequestCollectionMapper::class, null, {
            RequestCollectionMapper()
        }, Kind.Factory, emptyList())))
        // Each QualeNoMapper is built from a fresh ChipMapper and InstrumentMapper, because both
        // of those bindings are factories too.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoMapper::class, null, {
            QualeNoMapper(
                get(ChipMapper::class, null, null),
                get(InstrumentMapper::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentShortMapper::class, null, {
            InstrumentShortMapper()
        }, Kind.Factory, emptyList())))
        // BondRowMapper, DateRowMapper and InstrumentRowMapper are all passed to QualeNoViewModel,
        // and each gets its own CollectionSettings. Resources, PathResolver and ResourceText are
        // not defined in this module and must come from the dependency modules.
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
                get(ResourceText::class, null, null),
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
            // Context is not defined here, so it must be provided by one of the dependency
            // modules.
            InstrumentListMapper(get(Context::class, null, null))
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, NetworkInstrumentMapper::class, null, {
            NetworkInstrumentMapper()
        }, Kind.Factory, emptyList())))
        // Scoped kind gives one instance per scope. This IboRepository lambda and the AsyncLoader one each
        // construct their own QualeNoInteractorImpl, so within a scope the two types
        // resolve to different objects.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, IboRepository::class, null, {
            QualeNoInteractorImpl(
                get(ContentRepository::class, null, null),
                get(MarketRefreshConfig::class, null, null),
                get<ApiClientConfig<String, QualeNoPreviewDataModel>>(ApiClientConfig::class, null, null),
                get(QualificationChecker::class, null, null),
                get(ItemLoader::class, null, null),
                get(CollectionSettings::class, null, null),
                get(CollectionItemMapper::class, null, null),
                get(ExpandableState::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // The view model depends on this binding. The constructor arguments here must stay in step
        // with the IboRepository definition above.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, AsyncLoader::class, null, {
            // The two interactors are distinct objects, but ContentRepository and ItemLoader are
            // scoped. For example, within one scope both interactors receive the same
            // QualeNoRepositoryImpl and the same CollectionInstrumentRepositoryImpl, while each
            // gets its own CollectionSettings and CollectionItemMapper.
            QualeNoInteractorImpl(
                get(ContentRepository::class, null, null),
                get(MarketRefreshConfig::class, null, null),
                get<ApiClientConfig<String, QualeNoPreviewDataModel>>(ApiClientConfig::class, null, null),
                get(QualificationChecker::class, null, null),
                get(ItemLoader::class, null, null),
                get(CollectionSettings::class, null, null),
                get(CollectionItemMapper::class, null, null),
                get(ExpandableState::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // The repository is scoped, so within a scope it shares its CollectionCache and
        // QualeNoApi instances with other users of those types.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, ContentRepository::class, null, {
            // QualeNoRepositoryImpl is bound as ContentRepository. It receives the request mapper,
            // the response mapper, the scoped cache, the scoped API and AppVersion, plus a mapper
            // for network instruments.
            QualeNoRepositoryImpl(
                get(RequestCollectionMapper::class, null, null),
                get(QualeNoMapper::class, null, null),
                get(CollectionCache::class, null, null),
                get(QualeNoApi::class, null, null),
                get(AppVersion::class, null, null),
                get(NetworkInstrumentMapper::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // CollectionInstrumentRepositoryImpl is bound as ItemLoader. It combines the
        // InstrumentsRepository from InstrumentShareApi with the scoped InstrumentCache,
        // converting through a fresh InstrumentShortMapper.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, ItemLoader::class, null, {
            CollectionInstrumentRepositoryImpl(
                get(InstrumentsRepository::class, null, null),
                get(InstrumentShortMapper::class, null, null),
                get(InstrumentCache::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        // InstrumentCache, CollectionCache and PreviewEventStore all resolve AccountApi, so
        // what that storage keeps is shared across the three.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, InstrumentCache::class, null, {
            // Being scoped, this cache is built once per scope, so every ItemLoader resolved in
            // that scope reads and writes the same InstrumentCacheImpl.
            InstrumentCacheImpl(get(AccountApi::class, null, null))
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionCache::class, null, {
            // Because this cache is scoped, QualeNoRepositoryImpl and anything else in the scope
            // see the same CollectionCacheImpl.
            CollectionCacheImpl(get(AccountApi::class, null, null))
        }, Kind.Scoped, emptyList())))
        // The API service is created by the client registered under the ApiClient type qualifier.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoApi::class, null, {
            // Without the TypeQualifier, Koin would look for an unqualified Retrofit binding and
            // would not pick up the ApiClient-specific client.
            val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
            // Retrofit's create builds a proxy implementing the QualeNoApi interface. With the
            // scoped kind, one proxy is reused for the whole scope.
            client.create(QualeNoApi::class.java)
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, DisclaimerViewModel::class, null, {
            // As a factory, each request returns a new DisclaimerViewModel built on the
            // AvailabilityProvider from the dependency modules.
            DisclaimerViewModel(get(AvailabilityProvider::class, null, null))
        }, Kind.Factory, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, PreviewEventStore::class, null, {
            // This store is scoped, so the analytics plugin and any other consumer in the scope
            // share one PreviewEventStoreImpl.
            PreviewEventStoreImpl(get(AccountApi::class, null, null))
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoViewModel::class, null, {
            // Each view model is new, but its AsyncLoader and QualeNoAnalytics are scoped. Two
            // view models resolved in one scope therefore share the interactor and analytics
            // plugin, while each gets its own row mappers.
            QualeNoViewModel(
                get(AsyncLoader::class, null, null),
                get(QualeNoAnalytics::class, null, null),
                get(QualificationChecker::class, null, null),
                get(PathResolver::class, null, null),
                get(BondRowMapper::class, null, null),
                get(DateRowMapper::class, null, null),
                get(InstrumentRowMapper::class, null, null),
                get(ExpandableState::class, null, null),
            )
        }, Kind.Factory, emptyList())))
        // QualeNoAnalytics is the import alias for analytics4.AnalyticsTracker, the type this
        // plugin is bound to. The tracking.AnalyticsTracker it consumes is a separate type with
        // the same simple name.
        module.indexPrimaryType(org.koin.core.instance.ScopedInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, QualeNoAnalytics::class, null, {
            TechCollectionAnalyticsPluginImpl(
                get(AnalyticsTracker::class, null, null),
                get(PreviewEventStore::class, null, null),
            )
        }, Kind.Scoped, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(BeanDefinition(scopeDsl.scopeQualifier, CollectionStorage::class, null, {
            // Every CollectionStorage resolved here is a new EmptyStorage.
            EmptyStorage()
        }, Kind.Factory, emptyList())))
    }
}
