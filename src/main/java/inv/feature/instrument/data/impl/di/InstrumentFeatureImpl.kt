/*
 * Registers the instrument feature's object graph in a Koin scope by building BeanDefinitions by
 * hand and indexing their instance factories directly on the scope's module, which is why the file
 * opts in to Koin's internal API. definitions first calls defineCaches and defineConverters, then
 * registers repositories, Retrofit-created APIs, interactors, adapters, toggles and section
 * visibility. Caches, repositories, APIs and interactors are Scoped, so each scope keeps one
 * instance of each. Mappers and converters are Factory beans, rebuilt on every lookup. Each
 * factory lambda runs only when its type is resolved, so registration order inside the scope does
 * not matter, but every type passed to get must be registered here or reachable from the resolving
 * scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.data.impl.di

import account.AccountApi
import app.instrument.convert.SettlementTypeMapper
import analytics.AnalyticsLibraryModule
import api.ContentConfigApi
import api.DictionaryApi
import api.InstrumentListConfigApi
import marketdata.MarketDataStream
import marketdata.MarketDataSocketStream
import apimodule.ApiModuleProvider
import cache.ContentConfigCache
import cache.ContentConfigCacheImpl
import cache.DictionaryCache
import cache.InstrumentDetailCache
import cache.InstrumentListContentConfigCache
import cache.InstrumentListContentConfigCacheImpl
import cache.InstrumentNameCache
import cache.InstrumentStaticDataCache
import cached.CurrencyBannerService
import app.cachefactory.ListHashHelper
import converter.ContentConfigMapper
import app.instrument.convert.BondParamsConverter
import app.instrument.convert.CouponDataConverter
import app.instrument.convert.DividendDataConverter
import app.instrument.convert.InstrumentDtoConverter
import app.instrument.convert.SberBpifMapper
import app.instrument.convert.HoldingsMapper
import app.instrument.convert.InstrumentListContentConfigMapper
import app.instrument.convert.NauforMapper
import converter.NoticeItemMapper
import app.instrument.convert.NoticesMapper
import converter.InstrumentNameMapper
import app.instrument.convert.InstrumentsMapper
import app.instrument.convert.SecurityMapper
import app.instrument.convert.StockTypeQuickFilterMapper
import converter.StrategyMapper
import app.coroutines.DispatcherProvider
import app.analytics11.SessionLoader
import app.analytics11.ItemLister
import app.analytics11.ItemSource
import app.analytics11.ItemStore
import app.analytics11.EligibilityChecker
import app.analytics11.ConfigLoader
import app.analytics11.ItemFlows
import app.analytics11.InstrumentRepository
import app.analytics11.LoadingListener
import app.analytics11.DetailsLoader
import app.analytics11.SectionVisibility
import app.analytics11.Summary
import app.di16.AppModule
import app.instrument.ProfileProviderAdapter
import app.instrument.ProfileProvider
import app.instrument.SwitchingInstrumentRepository
import app.instrument.InstrumentSectionVisibility
import app.instrument.SummaryProviderAdapter
import app.instrument.SummaryProvider
import inv.di.FeatureImpl
import inv.feature.instrument.data.impl.data.CurrencyBannerRepositoryImpl
import inv.feature.instrument.data.impl.data.DictionaryRepositoryImpl
import inv.feature.instrument.data.impl.data.InstrumentContentConfigRepositoryImpl
import inv.feature.instrument.data.impl.data.InstrumentDataSource
import inv.feature.instrument.data.impl.data.InstrumentFavoriteRepositoryImpl
import inv.feature.instrument.data.impl.data.InstrumentGqlServiceImpl
import inv.feature.instrument.data.impl.data.InstrumentListContentConfigRepositoryImpl
import inv.feature.instrument.data.impl.data.InstrumentRepositoryImpl
import inv.feature.instrument.data.impl.data.storage.DictionaryCacheImpl
import inv.feature.instrument.data.impl.data.storage.InstrumentDetailCacheImpl
import inv.feature.instrument.data.impl.data.storage.InstrumentNameCacheImpl
import inv.feature.instrument.data.impl.data.storage.InstrumentStaticDataCacheImpl
import inv.feature.instrument.data.impl.domain.CurrencyBannerInteractorImpl
import inv.feature.instrument.data.impl.domain.InstrumentDynamicMarketDataInteractorImpl
import inv.feature.instrument.data.impl.domain.MarketDataInteractorImpl
import inv.network.api.WebServiceExecutor
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import instrument.quote.QuoteMapper
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import network.NetworkCoreRequestKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.socket.SocketEndpoint
import app.socket.SocketStreams
import app.remote.TextResolver
import instruments.stub.InstrumentSource
import app.settings.DeviceInfoSource
import app.format3.PathResolver
import summary.SummaryImpl
import app.instrument.InstrumentFeatureToggles
import app.instrument.InstrumentFeatureTogglesImpl
import com.apollographql.apollo3.ApolloClient
import toggles.FeatureToggles

/**
 * A Kotlin object, so the dependencies list and the definition logic exist once and are shared by
 * every caller that registers or reads this feature.
 */
object InstrumentFeatureImpl : FeatureImpl(AppModule) {

    /**
     * Four library modules the feature lists as dependencies. Types that definitions looks up but
     * never registers, such as AccountApi, ApolloClient, Retrofit, DeviceInfoSource or
     * DispatcherProvider, must be resolvable from the scope that resolves these beans.
     */
    override val dependencies: List<LibraryModule> = listOf(
        NavigationModule,
        NetworkLibraryApi,
        AnalyticsLibraryModule,
        ApiModuleProvider
    )

    //Кеш
    private fun defineCaches(scopeDsl: org.koin.dsl.ScopeDSL) {
        // The lambda is not run here. It runs on first resolution and takes AccountApi from the
        // resolving scope. The empty list means InstrumentNameCache has no secondary types, so
        // only this exact interface key finds it.
        val definition = BeanDefinition<InstrumentNameCache>(
            scopeDsl.scopeQualifier, InstrumentNameCache::class, null,
            { InstrumentNameCacheImpl(get(AccountApi::class, null, null)) },
            Kind.Scoped, emptyList()
        )
        // A ScopedInstanceFactory calls the definition lambda once per scope and then returns the
        // stored instance. Two lookups of InstrumentNameCache in one scope therefore give the same
        // cache.
        val factory = ScopedInstanceFactory(definition)
        // The module is read once and reused for every registration in this method.
        val module = scopeDsl.module
        // Indexes the factory under a key built from InstrumentNameCache::class, the null
        // qualifier and the scope qualifier. A second definition with the same three parts would
        // land on the same key.
        module.indexPrimaryType(factory)
        // Same scoped pattern with the definition inlined. This cache is one of the three caches
        // that InstrumentRepositoryImpl takes.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentStaticDataCache>(
                scopeDsl.scopeQualifier, InstrumentStaticDataCache::class, null,
                { InstrumentStaticDataCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // The detail cache is the third cache handed to InstrumentRepositoryImpl, after the name
        // and static-data caches.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentDetailCache>(
                scopeDsl.scopeQualifier, InstrumentDetailCache::class, null,
                { InstrumentDetailCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // Only the dictionary cache gets its AccountApi instance through ListHashHelper.createCache. The
        // other caches receive it as resolved.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<DictionaryCache>(
                scopeDsl.scopeQualifier, DictionaryCache::class, null,
                {
                    // The name "MARKET_SEARCH_RUNTIME_SESSION_CACHE" must not change. It is the
                    // key passed to ListHashHelper.createCache for the dictionary cache.
                    DictionaryCacheImpl(
                        ListHashHelper.createCache(get(AccountApi::class, null, null), "MARKET_SEARCH_RUNTIME_SESSION_CACHE")
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // Read by InstrumentContentConfigRepositoryImpl, the SummaryProvider bean. Because this
        // cache is Scoped, repeated content-config loads in one scope go through one cache
        // instance.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ContentConfigCache>(
                scopeDsl.scopeQualifier, ContentConfigCache::class, null,
                { ContentConfigCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // The list-config counterpart of ContentConfigCache, consumed only by the ProfileProvider
        // repository below.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentListContentConfigCache>(
                scopeDsl.scopeQualifier, InstrumentListContentConfigCache::class, null,
                { InstrumentListContentConfigCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
    }

    // Мапперы создаются заново при каждом запросе
    private fun defineConverters(scopeDsl: org.koin.dsl.ScopeDSL) {
        // Every converter below uses FactoryInstanceFactory, so no state is shared between two
        // holders of the same mapper type.
        val module = scopeDsl.module
        // A FactoryInstanceFactory runs the lambda on every get, so PathResolver is also resolved
        // again each time. PathResolver is not registered in this file.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<HoldingsMapper>(
                scopeDsl.scopeQualifier, HoldingsMapper::class, null,
                { HoldingsMapper(get(PathResolver::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // Takes no dependencies, so each lookup just constructs a new InstrumentNameMapper.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<InstrumentNameMapper>(
                scopeDsl.scopeQualifier, InstrumentNameMapper::class, null,
                { InstrumentNameMapper() },
                Kind.Factory, emptyList()
            )))
        // Like HoldingsMapper, it needs PathResolver from the resolving scope. Without it,
        // resolving InstrumentRepository fails, since that repository takes this mapper.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<InstrumentsMapper>(
                scopeDsl.scopeQualifier, InstrumentsMapper::class, null,
                { InstrumentsMapper(get(PathResolver::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // A plain factory with no dependencies. It is the fifth constructor argument of
        // InstrumentRepositoryImpl.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<StrategyMapper>(
                scopeDsl.scopeQualifier, StrategyMapper::class, null,
                { StrategyMapper() },
                Kind.Factory, emptyList()
            )))
        // Needed only as the first argument of InstrumentDtoConverter here. A direct lookup also
        // gets its own fresh instance.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<SettlementTypeMapper>(
                scopeDsl.scopeQualifier, SettlementTypeMapper::class, null,
                { SettlementTypeMapper() },
                Kind.Factory, emptyList()
            )))
        // Each InstrumentDtoConverter gets its own fresh SettlementTypeMapper and sub-converters,
        // because all four are Factory beans. The lambda runs only on resolution, so the sub-mappers may be
        // registered after it.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<InstrumentDtoConverter>(
                scopeDsl.scopeQualifier, InstrumentDtoConverter::class, null,
                {
                    // Arguments are positional and must follow InstrumentDtoConverter's constructor order.
                    InstrumentDtoConverter(
                        get(SettlementTypeMapper::class, null, null),
                        get(DividendDataConverter::class, null, null),
                        get(BondParamsConverter::class, null, null),
                        get(CouponDataConverter::class, null, null)
                    )
                },
                Kind.Factory, emptyList()
            )))
        // Registered after InstrumentDtoConverter, which resolves it. This works because that
        // lambda runs only at lookup time, when the whole module is indexed.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<DividendDataConverter>(
                scopeDsl.scopeQualifier, DividendDataConverter::class, null,
                { DividendDataConverter() },
                Kind.Factory, emptyList()
            )))
        // Second sub-converter of InstrumentDtoConverter. It has no dependencies.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<BondParamsConverter>(
                scopeDsl.scopeQualifier, BondParamsConverter::class, null,
                { BondParamsConverter() },
                Kind.Factory, emptyList()
            )))
        // Last sub-converter of InstrumentDtoConverter. Each InstrumentDtoConverter lookup creates
        // one of these.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<CouponDataConverter>(
                scopeDsl.scopeQualifier, CouponDataConverter::class, null,
                { CouponDataConverter() },
                Kind.Factory, emptyList()
            )))
        // Used by DictionaryRepositoryImpl, the ItemLister bean. Because that repository is
        // Scoped, it keeps the single instance it received at creation.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<SberBpifMapper>(
                scopeDsl.scopeQualifier, SberBpifMapper::class, null,
                { SberBpifMapper() },
                Kind.Factory, emptyList()
            )))
        // One ContentConfigMapper lookup builds a chain of four new objects: this mapper, a
        // NoticesMapper, and that mapper's NauforMapper and NoticeItemMapper.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<ContentConfigMapper>(
                scopeDsl.scopeQualifier, ContentConfigMapper::class, null,
                { ContentConfigMapper(get(NoticesMapper::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // Arguments are positional, with NauforMapper first and NoticeItemMapper second. Both are
        // Factory beans, so each NoticesMapper owns its own pair.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<NoticesMapper>(
                scopeDsl.scopeQualifier, NoticesMapper::class, null,
                { NoticesMapper(get(NauforMapper::class, null, null), get(NoticeItemMapper::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // Dependency-free mapper consumed only by NoticesMapper in this file.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<NauforMapper>(
                scopeDsl.scopeQualifier, NauforMapper::class, null,
                { NauforMapper() },
                Kind.Factory, emptyList()
            )))
        // Resolved as the twelfth and last argument of InstrumentRepositoryImpl.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<SecurityMapper>(
                scopeDsl.scopeQualifier, SecurityMapper::class, null,
                { SecurityMapper() },
                Kind.Factory, emptyList()
            )))
        // QuoteMapper is rebuilt on every resolution. Within one scope every copy still
        // reads the same scoped InstrumentFeatureToggles.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<QuoteMapper>(
                scopeDsl.scopeQualifier, QuoteMapper::class, null,
                { QuoteMapper(get(InstrumentFeatureToggles::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // Квик-фильтры
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<InstrumentListContentConfigMapper>(
                scopeDsl.scopeQualifier, InstrumentListContentConfigMapper::class, null,
                { InstrumentListContentConfigMapper(get(StockTypeQuickFilterMapper::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // Registered after InstrumentListContentConfigMapper, which uses it. The lazy lambda makes
        // that order harmless.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<StockTypeQuickFilterMapper>(
                scopeDsl.scopeQualifier, StockTypeQuickFilterMapper::class, null,
                { StockTypeQuickFilterMapper() },
                Kind.Factory, emptyList()
            )))
        // Registered last, although NoticesMapper depends on it. Resolution happens after all
        // registrations, so lookup still succeeds.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<NoticeItemMapper>(
                scopeDsl.scopeQualifier, NoticeItemMapper::class, null,
                { NoticeItemMapper() },
                Kind.Factory, emptyList()
            )))
    }

    /**
     * Called with the feature's scope DSL. It registers every bean of the feature into that
     * scope's module. Helper registrations run first, but because lambdas are lazy, the order only
     * matters if two definitions share a key.
     */
    override fun definitions(scopeDsl: org.koin.dsl.ScopeDSL) {
        // All six caches are Scoped and take AccountApi, which must be resolvable from this scope
        // when a cache is first used.
        defineCaches(scopeDsl)
        // Registers the Factory mappers that the repositories below resolve inside their own
        // lambdas.
        defineConverters(scopeDsl)
        // The same module object that defineCaches and defineConverters wrote into. All
        // registrations end up together in this scope's module.
        val module = scopeDsl.module
        // The instrument screens' analytics (the main card and the overview tab ask for it).
        scopeDsl.scoped<app.analytics11.AnalyticsTracker> { app.analytics11.InstrumentAnalyticsTracker(get()) }

        // Репозитории
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentDataSource>(
                scopeDsl.scopeQualifier, InstrumentDataSource::class, null,
                { InstrumentGqlServiceImpl(get(ApolloClient::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // InstrumentRepositoryImpl is registered under InstrumentRepository only, not under its own
        // type.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentRepository>(
                scopeDsl.scopeQualifier, InstrumentRepository::class, null,
                {
                    // Twelve positional arguments that must follow the constructor order.
                    // MarketDataStream is registered later in this method, which works
                    // because resolution is lazy.
                    InstrumentRepositoryImpl(
                        get(InstrumentDataSource::class, null, null),
                        get(HoldingsMapper::class, null, null),
                        get(InstrumentNameMapper::class, null, null),
                        get(InstrumentsMapper::class, null, null),
                        get(StrategyMapper::class, null, null),
                        get(InstrumentDtoConverter::class, null, null),
                        get(InstrumentNameCache::class, null, null),
                        get(InstrumentStaticDataCache::class, null, null),
                        get(InstrumentDetailCache::class, null, null),
                        get(WebServiceExecutor::class, null, null),
                        get(MarketDataStream::class, null, null),
                        get(SecurityMapper::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))

        // Избранное для таба "Все инструменты"
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<EligibilityChecker>(
                scopeDsl.scopeQualifier, EligibilityChecker::class, null,
                { InstrumentFavoriteRepositoryImpl(get(WebServiceExecutor::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // InstrumentSource depends on DeviceInfoSource, moshi and DispatcherProvider, none
        // of which are defined in this file. They must be provided by the scope that resolves it.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentSource>(
                scopeDsl.scopeQualifier, InstrumentSource::class, null,
                {
                    // The service is built inline, not looked up as a bean. Because
                    // InstrumentSource is Scoped, each scope builds exactly one service, and it is
                    // owned by that repository.
                    val service = CurrencyBannerService(get(DeviceInfoSource::class, null, null))
                    // The okhttp3.OkHttpClient argument is the only lookup here passing NetworkCoreRequestKey in the
                    // second slot. The other lookups pass null.
                    CurrencyBannerRepositoryImpl(
                        service,
                        get(okhttp3.OkHttpClient::class, org.koin.core.qualifier.TypeQualifier(NetworkCoreRequestKey::class), null),
                        get(com.squareup.moshi.Moshi::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // ItemLister is answered by DictionaryRepositoryImpl. No other key maps to this
        // implementation, so callers cannot resolve it by its own type.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ItemLister>(
                scopeDsl.scopeQualifier, ItemLister::class, null,
                {
                    // Four positional arguments: device info, the Retrofit DictionaryApi, the Sber
                    // BPIF mapper and the dictionary cache that is built through
                    // ListHashHelper.createCache.
                    DictionaryRepositoryImpl(
                        get(DeviceInfoSource::class, null, null),
                        get(DictionaryApi::class, null, null),
                        get(SberBpifMapper::class, null, null),
                        get(DictionaryCache::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // SummaryProvider is satisfied by the content-config repository. DetailsLoader
        // therefore reads the content config through the ContentConfigCache defined above.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<SummaryProvider>(
                scopeDsl.scopeQualifier, SummaryProvider::class, null,
                {
                    // Five positional arguments. The mapper is a fresh ContentConfigMapper chain,
                    // the cache is the scoped ContentConfigCache, and DispatcherProvider must come
                    // from outside this file.
                    InstrumentContentConfigRepositoryImpl(
                        get(DeviceInfoSource::class, null, null),
                        get(ContentConfigApi::class, null, null),
                        get(ContentConfigMapper::class, null, null),
                        get(ContentConfigCache::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // ProfileProvider follows the same pattern as SummaryProvider, with
        // its own API, mapper and cache.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ProfileProvider>(
                scopeDsl.scopeQualifier, ProfileProvider::class, null,
                {
                    // The argument order mirrors the content-config repository: device info, API,
                    // mapper, cache and dispatchers, each swapped for its list-config variant.
                    InstrumentListContentConfigRepositoryImpl(
                        get(DeviceInfoSource::class, null, null),
                        get(InstrumentListConfigApi::class, null, null),
                        get(InstrumentListContentConfigMapper::class, null, null),
                        get(InstrumentListContentConfigCache::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))

        // Сетевые сервисы создаются клиентом с квалификатором ApiClient
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<DictionaryApi>(
                scopeDsl.scopeQualifier, DictionaryApi::class, null,
                {
                    // The ApiClient-qualified client is looked up separately for each API. Because
                    // the APIs are Scoped, client.create runs at most once per API per scope.
                    val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
                    // Retrofit's create returns a proxy implementing the interface. Because this
                    // bean is Scoped, the proxy is cached for the rest of the scope.
                    client.create(DictionaryApi::class.java)
                },
                Kind.Scoped, emptyList()
            )))
        // This API is used by InstrumentContentConfigRepositoryImpl, and through it by
        // SummaryProvider and DetailsLoader.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ContentConfigApi>(
                scopeDsl.scopeQualifier, ContentConfigApi::class, null,
                {
                    // It uses the same ApiClient-qualified Retrofit lookup as DictionaryApi, so
                    // all three APIs share one client configuration.
                    val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
                    client.create(ContentConfigApi::class.java)
                },
                Kind.Scoped, emptyList()
            )))
        // Only the ProfileProvider repository, and through it ConfigLoader, uses this API.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentListConfigApi>(
                scopeDsl.scopeQualifier, InstrumentListConfigApi::class, null,
                {
                    // If no Retrofit is registered under the ApiClient TypeQualifier in the
                    // reachable scopes, resolving this API throws at this line.
                    val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
                    client.create(InstrumentListConfigApi::class.java)
                },
                Kind.Scoped, emptyList()
            )))

        // Wraps the scoped InstrumentSource, so within one scope the interactor and any
        // direct repository user share one instance.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<SessionLoader>(
                scopeDsl.scopeQualifier, SessionLoader::class, null,
                { CurrencyBannerInteractorImpl(get(InstrumentSource::class, null, null)) },
                Kind.Scoped, emptyList()
            )))

        // Загрузчики данных торгового
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ItemSource>(
                scopeDsl.scopeQualifier, ItemSource::class, null,
                {
                    // ItemSource resolves to MarketDataInteractorImpl. GlobalScope
                    // is tied to no job, so anything this interactor launches on it is not
                    // cancelled when the DI scope closes.
                    MarketDataInteractorImpl(
                        get(InstrumentRepository::class, null, null),
                        GlobalScope,
                        get(QuoteMapper::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // DetailsLoader is an adapter around the scoped SummaryProvider. Resolving it builds, on
        // first use, the chain DetailsLoader, SummaryProviderAdapter,
        // InstrumentContentConfigRepositoryImpl, ContentConfigApi and ContentConfigCache.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<DetailsLoader>(
                scopeDsl.scopeQualifier, DetailsLoader::class, null,
                { SummaryProviderAdapter(get(SummaryProvider::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // It mirrors DetailsLoader. ConfigLoader wraps the scoped ProfileProvider, so its list
        // config flows through InstrumentListContentConfigCache.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ConfigLoader>(
                scopeDsl.scopeQualifier, ConfigLoader::class, null,
                { ProfileProviderAdapter(get(ProfileProvider::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // Shares the scoped InstrumentRepository with ItemSource, so both read
        // through the same InstrumentRepositoryImpl and its caches.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ItemStore>(
                scopeDsl.scopeQualifier, ItemStore::class, null,
                {
                    // Unlike MarketDataInteractorImpl, which is handed GlobalScope, this
                    // interactor receives DispatcherProvider. Each one gets its own fresh
                    // QuoteMapper.
                    InstrumentDynamicMarketDataInteractorImpl(
                        get(InstrumentRepository::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(QuoteMapper::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // SwitchingInstrumentRepository receives both interactors. Its lambda resolves ItemSource
        // and ItemStore when ItemFlows is first built, so the dependencies of both must be
        // resolvable then.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ItemFlows>(
                scopeDsl.scopeQualifier, ItemFlows::class, null,
                {
                    // Positional arguments: the toggles first, then ItemSource, then ItemStore.
                    // Swapping the last two would pass each interactor into the other's parameter
                    // slot, if the types allowed it.
                    SwitchingInstrumentRepository(
                        get(InstrumentFeatureToggles::class, null, null),
                        get(ItemSource::class, null, null),
                        get(ItemStore::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // Needed by InstrumentRepository above. It reads the app's socket at the environment's
        // socket address.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<MarketDataStream>(
                scopeDsl.scopeQualifier, MarketDataStream::class, null,
                {
                    // The environment is read once when the stream is built. The socket URL
                    // captured here stays fixed for this scope's stream.
                    val deviceInfo: DeviceInfoSource = get(DeviceInfoSource::class, null, null)
                    // Combines the shared SocketStreams with an endpoint wrapping the
                    // environment's socketUrl. Because the bean is Scoped, the repository and any
                    // other user share one stream per scope.
                    MarketDataSocketStream(
                        get(SocketStreams::class, null, null),
                        SocketEndpoint(deviceInfo.getEnvironment().endpoints.socketUrl)
                    )
                },
                Kind.Scoped, emptyList()
            )))

        // Флаги берутся из фиче-флагов приложения
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentFeatureToggles>(
                scopeDsl.scopeQualifier, InstrumentFeatureToggles::class, null,
                { InstrumentFeatureTogglesImpl(get(TextResolver::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // Summary, InstrumentSectionVisibility and QuoteMapper all resolve the same scoped
        // InstrumentFeatureToggles.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<Summary>(
                scopeDsl.scopeQualifier, Summary::class, null,
                { SummaryImpl(get(InstrumentFeatureToggles::class, null, null)) },
                Kind.Scoped, emptyList()
            )))

        // section visibility
        val sectionDefinition = BeanDefinition<InstrumentSectionVisibility>(
            scopeDsl.scopeQualifier, InstrumentSectionVisibility::class, null,
            { InstrumentSectionVisibility(get(InstrumentFeatureToggles::class, null, null), get(Summary::class, null, null)) },
            Kind.Scoped, emptyList()
        )
        // The factory is kept in a variable because the same instance is indexed twice, once under
        // the primary type and once under the extra types.
        val sectionFactory = ScopedInstanceFactory(sectionDefinition)
        // This registers only the InstrumentSectionVisibility key. The secondary types are
        // appended and indexed afterwards, so the order of the next steps matters.
        module.indexPrimaryType(sectionFactory)
        // Дополнительно доступна как SectionVisibility и LoadingListener
        val boundClasses = arrayOf<KClass<*>>(SectionVisibility::class, LoadingListener::class)
        // Appends the extra types to sectionDefinition.secondaryTypes and keeps any entries already there.
        sectionDefinition.secondaryTypes = sectionDefinition.secondaryTypes + boundClasses
        // Resolving InstrumentSectionVisibility, SectionVisibility or LoadingListener in one scope
        // yields the same instance, because all three keys map to sectionFactory. Registering a
        // separate definition for either extra type would split that instance.
        // Each key is built from an extra type together with sectionDefinition.qualifier and
        // sectionDefinition.scopeQualifier.
        module.indexSecondaryTypes(sectionFactory)
    }

}
