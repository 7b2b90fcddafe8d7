@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.data.impl.di

import account.AccountApi
import app.portfolio5.AmountConverter
import analytics.AnalyticsLibraryModule
import api.ContentConfigApi
import api.DictionaryApi
import api.InstrumentListConfigApi
import api.InstrumentProfileSource
import api.InstrumentProfileSourceImpl
import e71.ApiModuleProvider
import cache.ContentConfigCache
import cache.ContentConfigCacheImpl
import cache.DictionaryCache
import cache.InstrumentDetailCache
import cache.InstrumentListContentConfigCache
import cache.InstrumentListContentConfigCacheImpl
import cache.InstrumentNameCache
import cache.InstrumentStaticDataCache
import cached.CachedInstrumentRepository
import cached.CurrencyBannerService
import cachestore.NamedCaches
import converter.AmountConverterImpl
import converter.ContentConfigMapper
import converter.CostAmountMapper
import converter.CostCurrencyMapper
import converter.CostDetailsMapper
import converter.CostMapper
import converter.DictionaryMapper
import app.instrument.convert.HoldingsMapper
import app.instrument.convert.InstrumentListContentConfigMapper
import app.instrument.convert.NauforMapper
import converter.NoticeItemMapper
import app.instrument.convert.NoticesMapper
import converter.OptionMapper
import converter.QualifierMapper
import app.instrument.convert.SecurityMapper
import app.instrument.convert.StockTypeQuickFilterMapper
import converter.StrategyMapper
import app.coroutines.DispatcherProvider
import domain.CurrencyBannerInteractor
import domain.DictionaryInteractor
import domain.InstrumentDetailInteractor
import domain.InstrumentDynamicMarketDataInteractor
import domain.InstrumentFavoriteInteractor
import domain.InstrumentListConfigInteractor
import domain.InstrumentPriceInMarketInteractor
import app.analytics11.InstrumentRepository
import app.analytics11.LoadingListener
import domain.MarketIdInteractor
import domain.PreloadInstrumentDetailInteractor
import app.analytics11.SectionVisibility
import app.analytics11.Summary
import app.di2.AppModule
import holder.ApiHolder
import interactor.InstrumentListConfigInteractorImpl
import interactor.InstrumentListContentConfigProvider
import interactor.InstrumentPriceInMarketInteractorImpl
import app.instrument.InstrumentSectionVisibility
import interactor.MarketIdInteractorImpl
import interactor.MarketIdProvider
import interactor.PreloadInstrumentDetailInteractorImpl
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
import marketdata.MarketDataSettings
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import networkcore.NetworkCore
import onetime.OneTimeCache
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import preload.PreloadPolicy
import preload.PreloadTrigger
import profile.ClientProfile
import repository.CurrencyBannerRepository
import repository.DetailsCache
import request.RequestExecutor
import app.format3.PathResolver
import summary.SummaryImpl
import app.settings2.FeatureToggles
import togglesapi.FeatureTogglesApi
import com.apollographql.apollo3.ApolloClient

/**
 * Every definition below is registered through FeatureImpl with AppModule. Scoped beans are built
 * once per scope. Factory beans are built anew on every resolution.
 */
object InstrumentFeatureImpl : FeatureImpl(AppModule) {

    override val dependencies: List<LibraryModule> = listOf(
        NavigationModule,
        NetworkLibraryApi,
        AnalyticsLibraryModule,
        ApiModuleProvider
    )

    //Кеш
    private fun defineCaches(scopeDsl: org.koin.dsl.ScopeDSL) {
        // Unlike the other caches, this definition is wrapped in a ScopedInstanceFactory here and
        // passed to module.a directly. The rest go through ScopedDefinitions.register on the same
        // module.
        val definition = BeanDefinition<InstrumentNameCache>(
            scopeDsl.scopeQualifier, InstrumentNameCache::class, null,
            { InstrumentNameCacheImpl(get(AccountApi::class, null, null)) },
            Kind.Scoped, emptyList()
        )
        val factory = ScopedInstanceFactory(definition)
        val module = scopeDsl.module
        module.indexPrimaryType(factory)
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentStaticDataCache>(
                scopeDsl.scopeQualifier, InstrumentStaticDataCache::class, null,
                { InstrumentStaticDataCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentDetailCache>(
                scopeDsl.scopeQualifier, InstrumentDetailCache::class, null,
                { InstrumentDetailCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // Only the dictionary cache gets its AccountApi instance through NamedCaches.named. The
        // other caches receive it as resolved.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<DictionaryCache>(
                scopeDsl.scopeQualifier, DictionaryCache::class, null,
                {
                    // The name "MARKET_SEARCH_RUNTIME_SESSION_CACHE" must not change. It is the
                    // key passed to NamedCaches.named for the dictionary cache.
                    DictionaryCacheImpl(
                        NamedCaches.named(get(AccountApi::class, null, null), "MARKET_SEARCH_RUNTIME_SESSION_CACHE")
                    )
                },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ContentConfigCache>(
                scopeDsl.scopeQualifier, ContentConfigCache::class, null,
                { ContentConfigCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentListContentConfigCache>(
                scopeDsl.scopeQualifier, InstrumentListContentConfigCache::class, null,
                { InstrumentListContentConfigCacheImpl(get(AccountApi::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
    }

    // Мапперы создаются заново при каждом запросе
    private fun defineConverters(scopeDsl: org.koin.dsl.ScopeDSL) {
        val module = scopeDsl.module
        // Mappers are Kind.Factory, so one mapper instance is never shared between two consumers.
        // A mapper therefore cannot carry state from one caller to another.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<HoldingsMapper>(
                scopeDsl.scopeQualifier, HoldingsMapper::class, null,
                { HoldingsMapper(get(PathResolver::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<OptionMapper>(
                scopeDsl.scopeQualifier, OptionMapper::class, null,
                { OptionMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<QualifierMapper>(
                scopeDsl.scopeQualifier, QualifierMapper::class, null,
                { QualifierMapper(get(PathResolver::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<StrategyMapper>(
                scopeDsl.scopeQualifier, StrategyMapper::class, null,
                { StrategyMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<AmountConverter>(
                scopeDsl.scopeQualifier, AmountConverter::class, null,
                { AmountConverterImpl() },
                Kind.Factory, emptyList()
            )))
        // Each CostMapper gets its own fresh AmountConverter and cost sub-mappers, because all
        // four are Factory beans. The lambda runs only on resolution, so the sub-mappers may be
        // registered after it.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<CostMapper>(
                scopeDsl.scopeQualifier, CostMapper::class, null,
                {
                    // Arguments are positional and must follow CostMapper's constructor order.
                    CostMapper(
                        get(AmountConverter::class, null, null),
                        get(CostDetailsMapper::class, null, null),
                        get(CostAmountMapper::class, null, null),
                        get(CostCurrencyMapper::class, null, null)
                    )
                },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<CostDetailsMapper>(
                scopeDsl.scopeQualifier, CostDetailsMapper::class, null,
                { CostDetailsMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<CostAmountMapper>(
                scopeDsl.scopeQualifier, CostAmountMapper::class, null,
                { CostAmountMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<CostCurrencyMapper>(
                scopeDsl.scopeQualifier, CostCurrencyMapper::class, null,
                { CostCurrencyMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<DictionaryMapper>(
                scopeDsl.scopeQualifier, DictionaryMapper::class, null,
                { DictionaryMapper() },
                Kind.Factory, emptyList()
            )))
        // NoticesMapper is registered further down. That works because this lambda runs only when
        // ContentConfigMapper is resolved.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<ContentConfigMapper>(
                scopeDsl.scopeQualifier, ContentConfigMapper::class, null,
                { ContentConfigMapper(get(NoticesMapper::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<NoticesMapper>(
                scopeDsl.scopeQualifier, NoticesMapper::class, null,
                { NoticesMapper(get(NauforMapper::class, null, null), get(NoticeItemMapper::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<NauforMapper>(
                scopeDsl.scopeQualifier, NauforMapper::class, null,
                { NauforMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<SecurityMapper>(
                scopeDsl.scopeQualifier, SecurityMapper::class, null,
                { SecurityMapper() },
                Kind.Factory, emptyList()
            )))
        // MarketDataSettings is rebuilt on every resolution. Within one scope every copy still
        // reads the same scoped FeatureToggles.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<MarketDataSettings>(
                scopeDsl.scopeQualifier, MarketDataSettings::class, null,
                { MarketDataSettings(get(FeatureToggles::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        // Квик-фильтры
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<InstrumentListContentConfigMapper>(
                scopeDsl.scopeQualifier, InstrumentListContentConfigMapper::class, null,
                { InstrumentListContentConfigMapper(get(StockTypeQuickFilterMapper::class, null, null)) },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<StockTypeQuickFilterMapper>(
                scopeDsl.scopeQualifier, StockTypeQuickFilterMapper::class, null,
                { StockTypeQuickFilterMapper() },
                Kind.Factory, emptyList()
            )))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<NoticeItemMapper>(
                scopeDsl.scopeQualifier, NoticeItemMapper::class, null,
                { NoticeItemMapper() },
                Kind.Factory, emptyList()
            )))
    }

    /**
     * Caches and converters are registered first, but only for readability. Dependencies are
     * resolved lazily inside the lambdas, so every bean a lambda needs just has to be registered
     * before the first resolution.
     */
    override fun definitions(scopeDsl: org.koin.dsl.ScopeDSL) {
        defineCaches(scopeDsl)
        defineConverters(scopeDsl)
        val module = scopeDsl.module

        // Репозитории
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentDataSource>(
                scopeDsl.scopeQualifier, InstrumentDataSource::class, null,
                { InstrumentGqlServiceImpl(get(ApolloClient::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // Consumers of InstrumentRepository always get the CachedInstrumentRepository wrapper.
        // InstrumentRepositoryImpl is not registered under its own type, so it cannot be resolved
        // unwrapped.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentRepository>(
                scopeDsl.scopeQualifier, InstrumentRepository::class, null,
                {
                    // Twelve positional arguments that must follow the constructor order.
                    // InstrumentProfileSource is registered later in this method, which works
                    // because resolution is lazy.
                    val repository = InstrumentRepositoryImpl(
                        get(InstrumentDataSource::class, null, null),
                        get(HoldingsMapper::class, null, null),
                        get(OptionMapper::class, null, null),
                        get(QualifierMapper::class, null, null),
                        get(StrategyMapper::class, null, null),
                        get(CostMapper::class, null, null),
                        get(InstrumentNameCache::class, null, null),
                        get(InstrumentStaticDataCache::class, null, null),
                        get(InstrumentDetailCache::class, null, null),
                        get(WebServiceExecutor::class, null, null),
                        get(InstrumentProfileSource::class, null, null),
                        get(SecurityMapper::class, null, null)
                    )
                    // DetailsCache is constructed here rather than resolved. Each scoped
                    // repository owns its own DetailsCache, and no other bean can reach it.
                    CachedInstrumentRepository(repository, DetailsCache(), get(OneTimeCache::class, null, null))
                },
                Kind.Scoped, emptyList()
            )))

        // Избранное для таба "Все инструменты"
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentFavoriteInteractor>(
                scopeDsl.scopeQualifier, InstrumentFavoriteInteractor::class, null,
                { InstrumentFavoriteRepositoryImpl(get(WebServiceExecutor::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // CurrencyBannerRepository depends on RequestExecutor, moshi and DispatcherProvider, none
        // of which are defined in this file. They must be provided by the scope that resolves it.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<CurrencyBannerRepository>(
                scopeDsl.scopeQualifier, CurrencyBannerRepository::class, null,
                {
                    // CurrencyBannerService is created inline and not registered, so only this
                    // repository holds it.
                    val service = CurrencyBannerService(get(RequestExecutor::class, null, null))
                    // The okhttp3.OkHttpClient argument is the only lookup here passing NetworkCore in the
                    // third slot. The other lookups pass null.
                    CurrencyBannerRepositoryImpl(
                        service,
                        get(okhttp3.OkHttpClient::class, org.koin.core.qualifier.TypeQualifier(NetworkCore::class), null),
                        get(com.squareup.moshi.Moshi::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<DictionaryInteractor>(
                scopeDsl.scopeQualifier, DictionaryInteractor::class, null,
                {
                    DictionaryRepositoryImpl(
                        get(RequestExecutor::class, null, null),
                        get(DictionaryApi::class, null, null),
                        get(DictionaryMapper::class, null, null),
                        get(DictionaryCache::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // MarketIdProvider is satisfied by the content-config repository. MarketIdInteractor
        // therefore reads market ids through the ContentConfigCache defined above.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<MarketIdProvider>(
                scopeDsl.scopeQualifier, MarketIdProvider::class, null,
                {
                    InstrumentContentConfigRepositoryImpl(
                        get(RequestExecutor::class, null, null),
                        get(ContentConfigApi::class, null, null),
                        get(ContentConfigMapper::class, null, null),
                        get(ContentConfigCache::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // InstrumentListContentConfigProvider follows the same pattern as MarketIdProvider, with
        // its own API, mapper and cache.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentListContentConfigProvider>(
                scopeDsl.scopeQualifier, InstrumentListContentConfigProvider::class, null,
                {
                    InstrumentListContentConfigRepositoryImpl(
                        get(RequestExecutor::class, null, null),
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
                    client.create(DictionaryApi::class.java)
                },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<ContentConfigApi>(
                scopeDsl.scopeQualifier, ContentConfigApi::class, null,
                {
                    val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
                    client.create(ContentConfigApi::class.java)
                },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentListConfigApi>(
                scopeDsl.scopeQualifier, InstrumentListConfigApi::class, null,
                {
                    val client: retrofit2.Retrofit = get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null)
                    client.create(InstrumentListConfigApi::class.java)
                },
                Kind.Scoped, emptyList()
            )))

        // Wraps the scoped CurrencyBannerRepository, so within one scope the interactor and any
        // direct repository user share one instance.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<CurrencyBannerInteractor>(
                scopeDsl.scopeQualifier, CurrencyBannerInteractor::class, null,
                { CurrencyBannerInteractorImpl(get(CurrencyBannerRepository::class, null, null)) },
                Kind.Scoped, emptyList()
            )))

        // Загрузчики данных торгового
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentDetailInteractor>(
                scopeDsl.scopeQualifier, InstrumentDetailInteractor::class, null,
                {
                    // InstrumentDetailInteractor resolves to MarketDataInteractorImpl. GlobalScope
                    // is tied to no job, so anything this interactor launches on it is not
                    // cancelled when the DI scope closes.
                    MarketDataInteractorImpl(
                        get(InstrumentRepository::class, null, null),
                        GlobalScope,
                        get(MarketDataSettings::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<MarketIdInteractor>(
                scopeDsl.scopeQualifier, MarketIdInteractor::class, null,
                { MarketIdInteractorImpl(get(MarketIdProvider::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentListConfigInteractor>(
                scopeDsl.scopeQualifier, InstrumentListConfigInteractor::class, null,
                { InstrumentListConfigInteractorImpl(get(InstrumentListContentConfigProvider::class, null, null)) },
                Kind.Scoped, emptyList()
            )))
        // Shares the scoped InstrumentRepository with InstrumentDetailInteractor, so both read
        // through the same CachedInstrumentRepository and DetailsCache.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentDynamicMarketDataInteractor>(
                scopeDsl.scopeQualifier, InstrumentDynamicMarketDataInteractor::class, null,
                {
                    InstrumentDynamicMarketDataInteractorImpl(
                        get(InstrumentRepository::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(MarketDataSettings::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // Both interactors passed here are Scoped. This bean uses the same instances as any other
        // consumer in the scope.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentPriceInMarketInteractor>(
                scopeDsl.scopeQualifier, InstrumentPriceInMarketInteractor::class, null,
                {
                    InstrumentPriceInMarketInteractorImpl(
                        get(FeatureToggles::class, null, null),
                        get(InstrumentDetailInteractor::class, null, null),
                        get(InstrumentDynamicMarketDataInteractor::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))
        // Needed by InstrumentRepository above. Its Summary comes from the SummaryImpl registered
        // below.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<InstrumentProfileSource>(
                scopeDsl.scopeQualifier, InstrumentProfileSource::class, null,
                {
                    InstrumentProfileSourceImpl(
                        get(ClientProfile::class, null, null),
                        get(RequestExecutor::class, null, null),
                        get(Summary::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))

        // Предзагрузка данных для торгового
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PreloadInstrumentDetailInteractor>(
                scopeDsl.scopeQualifier, PreloadInstrumentDetailInteractor::class, null,
                {
                    // PreloadPolicy and PreloadTrigger are not defined in this file and must be
                    // available in the resolving scope.
                    PreloadInstrumentDetailInteractorImpl(
                        get(PreloadPolicy::class, null, null),
                        get(PreloadTrigger::class, null, null)
                    )
                },
                Kind.Scoped, emptyList()
            )))

        // Флаги берутся из значения, которое хранит ApiHolder
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<FeatureToggles>(
                scopeDsl.scopeQualifier, FeatureToggles::class, null,
                { ApiHolder(get(FeatureTogglesApi::class, null, null), 7).value as FeatureToggles },
                Kind.Scoped, emptyList()
            )))
        // Summary, InstrumentSectionVisibility and MarketDataSettings all resolve the same scoped
        // FeatureToggles. FeatureToggles itself is the ApiHolder value cast to FeatureToggles,
        // which throws ClassCastException if that value is of another type.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<Summary>(
                scopeDsl.scopeQualifier, Summary::class, null,
                { SummaryImpl(get(FeatureToggles::class, null, null)) },
                Kind.Scoped, emptyList()
            )))

        // section visibility
        val sectionDefinition = BeanDefinition<InstrumentSectionVisibility>(
            scopeDsl.scopeQualifier, InstrumentSectionVisibility::class, null,
            { InstrumentSectionVisibility(get(FeatureToggles::class, null, null), get(Summary::class, null, null)) },
            Kind.Scoped, emptyList()
        )
        // This factory is kept in a variable so the same ScopedInstanceFactory can be registered
        // again under the extra types below.
        val sectionFactory = ScopedInstanceFactory(sectionDefinition)
        // Registers the definition under InstrumentSectionVisibility itself before the extra types
        // are added.
        module.indexPrimaryType(sectionFactory)
        // Дополнительно доступна как SectionVisibility и LoadingListener
        val boundClasses = arrayOf<KClass<*>>(SectionVisibility::class, LoadingListener::class)
        // Appends the extra types to sectionDefinition.secondaryTypes and keeps any entries already there.
        sectionDefinition.secondaryTypes = sectionDefinition.secondaryTypes + boundClasses
        // Resolving InstrumentSectionVisibility, SectionVisibility or LoadingListener in one scope
        // yields the same instance, because all three keys map to sectionFactory. Registering a
        // separate definition for either extra type would split that instance.
        for (boundClass in boundClasses) {
            // Each key is built from the extra type together with sectionDefinition.qualifier and
            // sectionDefinition.scopeQualifier.
            module.saveMapping(org.koin.core.definition.indexKey(boundClass, sectionDefinition.qualifier, sectionDefinition.scopeQualifier), sectionFactory)
        }
    }

}
